/*
 * Binds noble privilege items to rows. Each row shows the title, an optional detail line, and an
 * icon chosen from the item's key. The row is drawn in one style when the item's isShow flag is
 * true and in another when it is false. Touching an icon whose item is shown opens a tip dialog
 * anchored at that icon, and lifting or cancelling the touch closes it. Lifting on the
 * "special_image" item also calls the listener set with setClickListener. One VipTipDialog is
 * created on first use and reused for every later tip.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qz.video.activity_new.dialog.VipTipDialog;
import com.rockingzoo.R;
import com.obtavo.app_base.adapter.MyBaseQuickAdapter;
import com.obtavo.datalayer_public_related.bean.UserNoblePermission;

import java.util.List;

public class VipCenterAdapter extends MyBaseQuickAdapter<UserNoblePermission, BaseViewHolder> {
    /**
     * When true, rows hide the detail text and show only the title and icon.
     */
    private final boolean compactMode;
    /**
     * Passed unchanged to every VipTipDialog.showTip call.
     */
    private final int tipPosition;
    private final Context context;

    public VipCenterAdapter(Context context, int position, boolean compactMode, List<UserNoblePermission> list) {
        super(R.layout.item_vip_center_layout, list);
        this.context = context;
        this.tipPosition = position;
        this.compactMode = compactMode;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, final UserNoblePermission item) {
        super.convert(helper, item);
        final ImageView iv = helper.getView(R.id.vip_tag);
        TextView vip_text = helper.getView(R.id.vip_text);
        final TextView vip_des = helper.getView(R.id.vip_des);
        View noble_no = helper.getView(R.id.scattered_noble_no);
        vip_text.setText(item.getTitle());
        // The title and detail share one pair of colors: one for items with isShow true, the other
        // for items with isShow false.
        vip_text.setTextColor(item.isShow() ? Color.parseColor("#DAC4B5") : Color.parseColor("#A28D82"));
        // This marker view is visible only for items whose isShow is false.
        noble_no.setVisibility(item.isShow() ? View.GONE : View.VISIBLE);
        if (compactMode){
            vip_des.setVisibility(View.GONE);
        }else {
            vip_des.setVisibility(View.VISIBLE);
            vip_des.setText(item.getDetail());
            vip_des.setTextColor(item.isShow() ? Color.parseColor("#DAC4B5") : Color.parseColor("#A28D82"));
        }
        // Cleared first because the row may be recycled from another item; without this, a key
        // with no match below would keep showing the previous icon.
        iv.setImageDrawable(null);
        int drawableId = 0;
        // Each known key has a pair of icons, with the "_checked" one used when isShow is true.
        // For example, key "prevent_kicked" with isShow false gives R.mipmap.kick_proof.
        switch (item.getPkey()) {
            case "live_stealth":
                if (item.isShow()) {
                    drawableId = R.mipmap.living_stealth_checked;
                } else {
                    drawableId = R.mipmap.living_stealth;
                }

                break;
            case "friends_track":
                if (item.isShow()) {
                    drawableId = R.mipmap.friends_track_checked;
                } else {
                    drawableId = R.mipmap.friends_track;

                }
                break;
            case "list_stealth":
                if (item.isShow()) {
                    drawableId = R.mipmap.list_stealth_checked;
                } else {
                    drawableId = R.mipmap.list_stealth;

                }
                break;
            case "gift_extra_exp":
                if (item.isShow()) {
                    drawableId = R.mipmap.gift_exp_checked;
                } else {
                    drawableId = R.mipmap.gift_exp;

                }

                break;

            case "prevent_kicked":
                if (item.isShow()) {
                    drawableId = R.mipmap.kick_proof_checked;
                } else {
                    drawableId = R.mipmap.kick_proof;

                }

                break;

            case "prevent_grab":
                if (item.isShow()) {
                    drawableId = R.mipmap.seat_prevention_checked;
                } else {
                    drawableId = R.mipmap.seat_prevention;

                }

                break;
            case "prevent_block":
                if (item.isShow()) {
                    drawableId = R.mipmap.prevent_blocked_checked;
                } else {
                    drawableId = R.mipmap.prevent_blocked;

                }

                break;

            case "open_effect":
                if (item.isShow()) {
                    drawableId = R.mipmap.open_special_checked;
                } else {
                    drawableId = R.mipmap.open_special;

                }

                break;
            case "special_logo":
                if (item.isShow()) {
                    drawableId = R.mipmap.exclusive_head_checked;
                } else {
                    drawableId = R.mipmap.exclusive_head;

                }

                break;
            case "special_image":
                if (item.isShow()) {
                    drawableId = R.mipmap.exclusive_car_checked;
                } else {
                    drawableId = R.mipmap.exclusive_car;

                }
                break;
            case "join_room_tips":
                if (item.isShow()) {
                    drawableId = R.mipmap.vip_tip_checked;
                } else {
                    drawableId = R.mipmap.vip_tip;
                }

                break;
            case "special_gift":
                if (item.isShow()) {
                    drawableId = R.mipmap.exclusive_gift_checked;
                } else {
                    drawableId = R.mipmap.exclusive_gift;
                }

                break;
            case "noble_shop":
                if (item.isShow()) {
                    drawableId = R.mipmap.noble_shop_checked;
                } else {
                    drawableId = R.mipmap.noble_shop;
                }
                break;
            case "logo_tag":
                if (item.isShow()) {
                    drawableId = R.mipmap.head_logo_checked;
                } else {
                    drawableId = R.mipmap.head_logo;
                }
                break;
            case "anchor_riceroll":
                if (item.isShow()) {
                    drawableId = R.mipmap.anchor_riceroll_checked;
                } else {
                    drawableId = R.mipmap.anchor_riceroll;
                }
                break; case "open_msg":
                if (item.isShow()) {
                    drawableId = R.mipmap.open_msg_checked;
                } else {
                    drawableId = R.mipmap.open_msg;
                }
                break;
            case "open_runway":
                if (item.isShow()) {
                    drawableId = R.mipmap.open_runway_checked;
                } else {
                    drawableId = R.mipmap.open_runway;
                }
                break;
            case "comment_tag":
                if (item.isShow()) {
                    drawableId = R.mipmap.comment_tag_checked;
                } else {
                    drawableId = R.mipmap.comment_tag;
                }
                break;
            case "comment_bg":
                if (item.isShow()) {
                    drawableId = R.mipmap.comment_bg_checked;
                } else {
                    drawableId = R.mipmap.comment_bg;
                }
                break;


        }
        // unknown keys leave the image empty
        if (drawableId != 0) {
            iv.setImageResource(drawableId);
        }

        // Set again on every bind so the lambda holds this row's current item, not the item the
        // recycled view showed before.
        iv.setOnTouchListener((v, event) -> onTouch(item, v, event));
    }

    private void showPopupWindow(final View view, String grade, String title, String
            content) {
        // Created lazily and kept for the adapter's life, so close() acts on the same dialog that
        // showTip opened.
        if (tipDialog == null) {
            tipDialog = new VipTipDialog(context);
        }
        // The item's key is passed in as the grade argument.
        tipDialog.showTip(view, grade, title, content, tipPosition);

    }

    /**
     * Null until setClickListener is called; it is read only on ACTION_UP for the "special_image"
     * item.
     */
    private OnSpecialImageClickListener clickListener;
    private VipTipDialog tipDialog;

    /**
     * 点击事件对应的接口
     */
    public interface OnSpecialImageClickListener {
         void onClick();
    }

    /**
     * Returning true for every action claims the whole gesture, which is what lets the later
     * ACTION_UP and ACTION_CANCEL events reach this method. It also means the icon's own click
     * handling never runs.
     */
    private boolean onTouch(UserNoblePermission data, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Items with isShow false get no tip, but their touches are still consumed.
                if (data.isShow()) {

                    //显示弹窗
                    showPopupWindow(v, data.getPkey(), data.getTitle(), data.getDesc());


                }
                break;
            case MotionEvent.ACTION_UP:
                // The callback fires on release whether or not the item is shown, and only for
                // this one key.
                if (data.getPkey().equals("special_image")) {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
                // Null if no tip has been shown yet, for example on a release over an item with
                // isShow false.
                if (tipDialog != null){
                    tipDialog.close();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel, such as when a parent view takes over the gesture, closes the tip the
                // same way a release does.
                if (tipDialog != null){
                    tipDialog.close();
                }
                break;
        }
        return true;
    }



    public void setClickListener(OnSpecialImageClickListener clickListener) {
        this.clickListener = clickListener;
    }


}
