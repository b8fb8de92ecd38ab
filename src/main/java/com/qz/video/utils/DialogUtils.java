/*
 * Builds and shows the app's pop-up dialogs for live streaming and chat: fan and guard notices,
 * recharge prompts, solo call requests, permission and notification prompts, and identity
 * verification. Most methods inflate a layout and get a Dialog from createFullScreenDialog or
 * createFullScreenDialogFromContext, or an AlertDialog from createAlertDialog. Their click
 * listeners usually dismiss the dialog before calling a callback, starting an activity or posting
 * an EventBus message. Several dialogs run RxJava one-second timers on the main thread that update
 * a label and close the dialog on the last tick. Activity variants finish the activity when Back
 * is pressed on a non-cancelable dialog, while Context variants only dismiss. The static
 * lastTouchTime throttles every press-to-show dialog, and countdownDisposable holds the latest
 * hang-up countdown.
 */
package com.qz.video.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2;
import com.lorvedor.sdk.network.session.UserSession;
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog;
import com.talteren.bridge.pay.RechargeLauncher;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.bridge.utils.permission.PermissionHelper;
import com.talteren.network.bean.OneToOneEntity;
import com.qz.video.activity.BindPhoneActivity;
import com.qz.video.activity.live.LiveSoloActivity;
import com.qz.video.adapter.LiveOtherCalledAdapter;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.bean.chat.IMReceiveEntity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.push.PushManager;
import com.qz.video.view.ThemedDialog;
import com.rockingzoo.R;

import common.base.ui.image.loader.ImageLoader2;

import lib.video.base.cache.AppCache;
import app.lib.common.callback.OneToOneSelectListener;
import app.lib.common.callback.DialogClickListener;
import app.lib.common.callback.SoloCallListener;
import app.lib.common.callback.VideoChatCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods, fields and callback interfaces, and the shown code never creates an
 * instance of it.
 */
@Deprecated
public class DialogUtils {

    private static List<Object> objectList = new ArrayList<>();
    private static volatile boolean stateFlag = false;

    /**
     * 设置全屏Dialog宽度
     * @param context
     * @param dialog
     */
    public static void adjustDialogWidth(Context context, Dialog dialog){
        // A null dialog returns early. The window from getWindow is used without a null check, so
        // a dialog without a window is not supported here.
        if(dialog == null){
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        // Portrait orientation gets three quarters of the screen width and landscape gets half.
        // The division happens first, so a 1080-pixel width gives 1080/4*3 = 810 in portrait and
        // 540 in landscape. Remainders are dropped, so a width of 1082 also gives 810 in portrait
        // and 541 in landscape.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            int width = ScreenUtils.getScreenWidth(context) / 4 * 3;
            attributes.width = width;
        } else {//横屏
            int width = ScreenUtils.getScreenWidth(context) / 2;
            attributes.width = (width);
        }
        // Writing the attributes back is what applies the new width. The callers in this class
        // call this method after show().
        window.setAttributes(attributes);
    }

    /**
     * 显示清空列表(公告列表、私信列表)
     *弹窗
     */
    public static final void showClearMyViewedDialog(Context context, @StringRes int titleRes, final ConfirmCancelListener listener) {
        // A Context that is not an Activity returns silently, with no dialog and no callback.
        if (!(context instanceof Activity)) {
            return;
        }
        final Dialog dialog = new CloseKeyboardDialog(context, R.style.NoTitle_Dialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_clear_my_viewed, null);
        ((TextView) view.findViewById(R.id.tv_title_hint)).setText(titleRes);

        // Both buttons dismiss before calling the listener, so the listener always sees a closed
        // dialog. A null listener makes both buttons only dismiss. Back and outside touches close
        // the dialog without calling either callback.
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Multiplying before dividing keeps precision. For example, a 1080-pixel display gives
            // 1080*4/5 = 864 pixels of width, and the height wraps the content.
            lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        dialog.show();
    }

    /**
     * Callbacks for the clear-list dialog. onConfirm is reached only from the confirm button and
     * onCancel only from the cancel button, not from Back or outside touches.
     */
    public interface ConfirmCancelListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Shows a two-button dialog and returns it. createFullScreenDialog is called with cancelable
     * false, so on key-up Back dismisses the dialog and finishes the activity, and outside touches
     * do nothing. The dialog is shown and its width is set before it is returned.
     */
    public static Dialog showDoubleClickDialog(Activity activity, String tips, boolean isFree, @NonNull final DialogClickListener callback) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_custom_double_click_dialog, null, true);
        final Dialog dialog = DialogUtils.createFullScreenDialog(activity, contentView, false, false, -1);
        final TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        ImageView im_soloImage = (ImageView) contentView.findViewById(R.id.positive_image);
        //空闲与忙碌显示不同图片
        if (isFree) {
            im_soloImage.setImageResource(R.drawable.chat_solo_dialog_img);
        } else {
            im_soloImage.setImageResource(R.drawable.chat_solo_dialog_busy_img);
        }

        tv_title.setText(tips);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check avoids a second dismiss. The callback still runs even when
                // the dialog was no longer showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onCancel();
            }
        });

        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onConfirm();
            }
        });
        // The dialog is never null at this point, so this call only shows it if it is not already
        // up. The width is adjusted after show.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        adjustDialogWidth(activity, dialog);
        return dialog;
    }

    /**
     * Shows the fan notice at once and fills in its texts afterwards. Every resource lookup,
     * including the ones in each countdown tick, goes through mWeakReference.get(), so the
     * referent is needed for the whole life of the dialog. The dialog can be cancelled by Back or
     * by an outside touch.
     */
    public static Dialog showOpenFansDialog(final WeakReference<Activity> mWeakReference, String nick, int fansType, boolean isAnchorGetFans) {

        View view = View.inflate(mWeakReference.get(), R.layout.dialog_open_fans, null);
        AlertDialog dialog = new AlertDialog.Builder(mWeakReference.get(),
                R.style.NoBackGroundDialog).setView(view).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        TextView textView = (TextView) view.findViewById(R.id.tv_sure);
        TextView tips = (TextView) view.findViewById(R.id.fans_tips);

        TextView tvFansType = view.findViewById(R.id.tvFansType);

        String showTips = "";
        // isAnchorGetFans picks the anchor-side sentence or the viewer-side sentence. Both
        // sentences have nick formatted into them.
        if (isAnchorGetFans) {
            showTips = String.format(mWeakReference.get().getResources().getString(R.string.anchor_new_fans), nick);
        } else {
            showTips = String.format(mWeakReference.get().getResources().getString(R.string.sucess_open_fans), nick);
        }

        // The nick is found in the formatted text so it can be styled. If nick does not appear,
        // indexOf returns -1 and setSpan throws. The catch then prints the error and leaves the
        // tips text unset.
        int startIndex = showTips.indexOf(nick);
        int small_size = mWeakReference.get().getResources().getDimensionPixelSize(R.dimen.text_middle_common_second_size);
        ColorStateList colorStateList = ColorStateList.valueOf(mWeakReference.get().getResources().getColor(R.color.color_3));
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, small_size, colorStateList, null);

        try {
            SpannableStringBuilder style = new SpannableStringBuilder(showTips);
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted later right at the end of the span
            // takes the same size, colour and bold style, and text inserted at its start does not.
            style.setSpan(textAppearanceSpan, startIndex, startIndex + nick.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + nick.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tips.setText(style);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String tvFansTypeText = "";
        // fansType values other than 1, 2 and 3 leave the type label as an empty string.
        switch (fansType) {
            case 1://安静
                tvFansTypeText = mWeakReference.get().getResources().getString(R.string.silent_fans);
                break;
            case 2://人生
                tvFansTypeText = mWeakReference.get().getResources().getString(R.string.life_fans);
                break;
            case 3://真爱
                tvFansTypeText = mWeakReference.get().getResources().getString(R.string.love_fans);
                break;
        }
        tvFansType.setText(tvFansTypeText);

        // take(11) emits ticks 0 to 10, one second apart, starting at once. Ticks 0 to 9 show 10
        // down to 1 on the button, so tick 3 shows 7, and tick 10 dismisses the dialog.
        final Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(11).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (10 - aLong > 0) {
                            textView.setText(String.format(mWeakReference.get().getString(R.string.count_down_sure), 10 - aLong));
                        } else {
                            dialog.dismiss();
                        }
                    }
                }
        );
        // A tap dismisses the dialog and disposes the countdown, so no later tick updates the
        // button or dismisses a second time.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });

        return dialog;
    }

    /**
     * Because this uses the Activity factory with cancelable false, Back on key-up dismisses the
     * dialog and finishes the activity. Outside touches still cancel it.
     */
    public static void showSpecialGiftFansDialog(Activity activity, String nick) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_special_gift_open_fans, null, true);

        Dialog dialog = createFullScreenDialog(activity, inflate, true, false, -1);
        TextView fansTips = (TextView) inflate.findViewById(R.id.fans_tips);
        TextView openFans = (TextView) inflate.findViewById(R.id.open_fans);
        // Inside LiveSoloActivity the open button is made INVISIBLE rather than GONE. It
        // disappears but keeps its space in the layout.
        if (activity instanceof LiveSoloActivity) {
            openFans.setVisibility(View.INVISIBLE);
        } else {
            openFans.setVisibility(View.VISIBLE);
        }
        String showTips = String.format(activity.getResources().getString(R.string.open_fans_first), nick);
        // The nick is styled the same way as in showOpenFansDialog. A nick that is missing from
        // the text makes setSpan throw into the catch and leaves fans_tips unset.
        int startIndex = showTips.indexOf(nick);
        int small_size = activity.getResources().getDimensionPixelSize(R.dimen.text_middle_common_second_size);
        ColorStateList colorStateList = ColorStateList.valueOf(activity.getResources().getColor(R.color.color_3));
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, small_size, colorStateList, null);

        try {
            SpannableStringBuilder style = new SpannableStringBuilder(showTips);
            style.setSpan(textAppearanceSpan, startIndex, startIndex + nick.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + nick.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            fansTips.setText(style);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Posts EventBusMessage with code 55 for subscribers elsewhere, and then dismisses the
        // dialog.
        openFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage(55));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Context variant of showSpecialGiftFansDialog. The open button is always visible because
     * there is no activity check. Through createFullScreenDialogFromContext, Back only dismisses
     * the dialog and finishes nothing.
     */
    public static void showSpecialGiftFansDialogFromContext(Context activity, String nick) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_special_gift_open_fans, null, true);

        Dialog dialog = createFullScreenDialogFromContext(activity, inflate, true, false, -1);
        TextView fansTips = (TextView) inflate.findViewById(R.id.fans_tips);
        TextView openFans = (TextView) inflate.findViewById(R.id.open_fans);

        openFans.setVisibility(View.VISIBLE);

        String showTips = String.format(activity.getResources().getString(R.string.open_fans_first), nick);
        int startIndex = showTips.indexOf(nick);
        int small_size = activity.getResources().getDimensionPixelSize(R.dimen.text_middle_common_second_size);
        ColorStateList colorStateList = ColorStateList.valueOf(activity.getResources().getColor(R.color.color_3));
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, small_size, colorStateList, null);

        try {
            SpannableStringBuilder style = new SpannableStringBuilder(showTips);
            style.setSpan(textAppearanceSpan, startIndex, startIndex + nick.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + nick.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            fansTips.setText(style);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        openFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage(55));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * This dialog can be cancelled by an outside touch. On Back it dismisses and finishes the
     * activity through the factory's key listener.
     */
    public static void showGuardExclusiveGiftDialog(Activity activity, int key, String tips) {

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_guard_exclusive_gift_layout, null, true);

        Dialog dialog = DialogUtils.createFullScreenDialog(activity, inflate, true, false, -1);
        TextView guard_gift = (TextView) inflate.findViewById(R.id.guard_gift);
        TextView guard_get = (TextView) inflate.findViewById(R.id.guard_get);
        TextView open_guard = (TextView) inflate.findViewById(R.id.open_guard);
        if (activity instanceof LiveSoloActivity) {
            open_guard.setVisibility(View.INVISIBLE);
        } else {
            open_guard.setVisibility(View.VISIBLE);
        }
        String str = activity.getResources().getString(R.string.can_get_exclusive_gift2, key);
        // key 0 keeps the caller's tips and hides guard_get. Any other key replaces tips with the
        // can_get_exclusive_gift2 string formatted with key. The formatted string is built in both
        // cases.
        if (key == 0) {
            guard_get.setVisibility(View.GONE);
        } else {
            guard_get.setVisibility(View.VISIBLE);
            tips = str;
        }

        guard_gift.setText(tips);

        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // In this Activity variant the button posts code 55 and leaves the dialog open. The close
        // icon is the only button that dismisses it.
        open_guard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new EventBusMessage(55));
            }
        });

        dialog.show();
    }

    /**
     * Context variant of showGuardExclusiveGiftDialog, where level also changes the button text.
     * Back only dismisses the dialog, and the button posts code 55 and then dismisses.
     */
    public static void showGuardExclusiveGiftDialogFromContext(Context activity, int level, int key, String tips) {

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_guard_exclusive_gift_layout, null, true);

        Dialog dialog = DialogUtils.createFullScreenDialogFromContext(activity, inflate, true, false, -1);
        TextView guard_gift = (TextView) inflate.findViewById(R.id.guard_gift);
        TextView guard_get = (TextView) inflate.findViewById(R.id.guard_get);
        TextView open_guard = (TextView) inflate.findViewById(R.id.open_guard);
        // level 1 labels the button ready_know, and any other level, including values outside 1 to
        // 3, labels it open_guard.
        if (level == 1) {
            open_guard.setText(activity.getString(R.string.ready_know));
        } else {
            open_guard.setText(activity.getString(R.string.open_guard));
        }
        String level_str = "";
        switch (level) {
            case 1:
                level_str = activity.getResources().getString(R.string.silent_guard);
                break;
            case 2:
                level_str = activity.getResources().getString(R.string.life_guard);
                break;
            case 3:
                level_str = activity.getResources().getString(R.string.love_guard);
                break;
        }

        String str = activity.getResources().getString(R.string.can_get_exclusive_gift2, key);
        // This follows the same key rule as the Activity variant. 0 keeps the given tips, and any
        // other value shows the formatted key string instead.
        if (key == 0) {
            guard_get.setVisibility(View.GONE);
        } else {
            guard_get.setVisibility(View.VISIBLE);
            tips = str;
        }

        guard_gift.setText(tips);

        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        open_guard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new EventBusMessage(55));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds a small privilege tip that appears while anchor is held down and hides when it is
     * released. Nothing in this method calls show(). type must be non-null, because a switch on a
     * null String throws NullPointerException. A type or level that matches no case leaves the
     * layout's default title and image.
     */
    public static void showGuardPrivilegesDialog(Activity activity, View anchor, String type, int level) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_guard_privileges_layout, null);
        ImageView guard_iv_logo = (ImageView) inflate.findViewById(R.id.guard_iv_logo);
        TextView guard_tv_title = (TextView) inflate.findViewById(R.id.guard_tv_title);

        // The press-to-show helper attaches the touch listener to anchor. The window is then set
        // to wrap its content in both directions, which overrides the size from the style.
        Dialog dialog = DialogUtils.createPressToShowDialog(activity, anchor, inflate, -1);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        switch (type) {
            case "special_gift":
                guard_tv_title.setText(R.string.exclusive_gift);
                guard_iv_logo.setImageResource(R.mipmap.ic_guard_exclusive_gift);
                break;
            case "comment_bg":
                guard_tv_title.setText(R.string.exclusive_comment_bg);
                switch (level) {
                    case 1:
                        guard_iv_logo.setImageResource(R.mipmap.ic_guard_normal_comment);
                        break;
                    case 2:
                        guard_iv_logo.setImageResource(R.mipmap.ic_guard_live_comment);
                        break;
                    case 3:
                        guard_iv_logo.setImageResource(R.mipmap.ic_guard_love_comment);
                        break;
                }
                break;
            case "logo_tag":
                guard_tv_title.setText(R.string.exclusive_head_tag);
                switch (level) {
                    case 1:
                        // Each level reads its own cached avatar-frame URL. An empty value uses
                        // the bundled image, and if Glide fails to load the URL it falls back to
                        // that same bundled image.
                        String headImage = AppCache.getInstance().getString("buy_guard_avatar_1", "");
                        if (TextUtils.isEmpty(headImage)) {
                            guard_iv_logo.setImageResource(R.mipmap.ic_guard_normal_head);
                        } else {
                            Glide.with(activity).load(headImage).error(R.mipmap.ic_guard_normal_head).into(guard_iv_logo);
                        }
                        break;
                    case 2:
                        String headImage1 = AppCache.getInstance().getString("buy_guard_avatar_2", "");
                        if (TextUtils.isEmpty(headImage1)) {
                            guard_iv_logo.setImageResource(R.mipmap.ic_guard_live_head);
                        } else {
                            Glide.with(activity).load(headImage1).error(R.mipmap.ic_guard_live_head).into(guard_iv_logo);
                        }
                        break;
                    case 3:
                        String headImage2 = AppCache.getInstance().getString("buy_guard_avatar_3", "");
                        if (TextUtils.isEmpty(headImage2)) {
                            guard_iv_logo.setImageResource(R.mipmap.ic_guard_love_head);
                        } else {
                            Glide.with(activity).load(headImage2).error(R.mipmap.ic_guard_love_head).into(guard_iv_logo);
                        }
                        break;
                }
                break;
            case "gift_extra_exp":
                // Level 1 shows 50% in the guard_exp text and levels 2 and 3 both show 100%. Any
                // other level leaves the title unchanged, and the icon is the same for every
                // level.
                switch (level) {
                    case 1:
                        guard_tv_title.setText(activity.getResources().getString(R.string.guard_exp, "50%"));
                        break;
                    case 2:
                        guard_tv_title.setText(activity.getResources().getString(R.string.guard_exp, "100%"));
                        break;
                    case 3:
                        guard_tv_title.setText(activity.getResources().getString(R.string.guard_exp, "100%"));
                        break;
                }
                guard_iv_logo.setImageResource(R.mipmap.ic_guard_exp);
                break;
            case "update_special_gift":
                guard_tv_title.setText(R.string.update_special_gift);
                guard_iv_logo.setImageResource(R.mipmap.ic_update_grade_gift);
                break;

            // Unlike the lowercase types above, this case matches only the exact uppercase string
            // SET_MANAGER.
            case "SET_MANAGER":
                guard_tv_title.setText(R.string.set_manager_beyond);
                guard_iv_logo.setImageResource(R.mipmap.ic_set_manager);
                break;

            case "update_comment_bg":
                switch (level) {
                    case 1:
                        guard_tv_title.setText(R.string.update_grade_comment_momo);
                        guard_iv_logo.setImageResource(R.mipmap.ic_update_grade_comment_bg1);
                        break;
                    case 2:
                        guard_tv_title.setText(R.string.update_grade_comment_one_life);
                        guard_iv_logo.setImageResource(R.mipmap.ic_update_grade_comment_bg2);
                        break;
                    case 3:
                        guard_tv_title.setText(R.string.update_grade_comment_true_love);
                        guard_iv_logo.setImageResource(R.mipmap.ic_update_grade_comment_bg3);
                        break;
                }
                break;
            case "update_form_bg":
                switch (level) {
                    case 1:
                        guard_tv_title.setText(R.string.update_grade_form_momo);
                        guard_iv_logo.setImageResource(R.mipmap.ic_update_grade_form_bg1);
                        break;
                    case 2:
                        guard_tv_title.setText(R.string.update_grade_form_one_life);
                        guard_iv_logo.setImageResource(R.mipmap.ic_update_grade_form_bg2);
                        break;
                    case 3:
                        guard_tv_title.setText(R.string.update_grade_form_true_love);
                        guard_iv_logo.setImageResource(R.mipmap.ic_update_grade_form_bg3);
                        break;
                }
                break;
            case "update_join_bg":
                switch (level) {
                    case 1:
                        guard_tv_title.setText(R.string.update_grade_join_momo);
                        guard_iv_logo.setImageResource(R.mipmap.ic_update_grade_join_bg1);
                        break;
                    case 2:
                        guard_tv_title.setText(R.string.update_grade_join_one_life);
                        guard_iv_logo.setImageResource(R.mipmap.ic_update_grade_join_bg2);
                        break;
                    case 3:
                        guard_tv_title.setText(R.string.update_grade_join_true_love);
                        guard_iv_logo.setImageResource(R.mipmap.ic_update_grade_join_bg3);
                        break;
                }
                break;
        }
    }

    /**
     * Shows a guard reward notice. With a null or empty gift list it uses the level-up layout.
     * Otherwise it uses the award layout, where one gift fills the big image and two gifts fill
     * the two small ones. A list of three or more changes no visibility and loads no image.
     */
    public static void showGuardAwardDialog(Activity activitys, String tips, ArrayList<String> gifts) {
        Activity activity = new SoftReference<>(activitys).get();
        View inflate;
        final Dialog dialog;
        if (gifts == null || gifts.size() == 0) {
            inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_guard_level_up_layout, null, true);
            TextView tvTiops = inflate.findViewById(R.id.update_tip);
            tvTiops.setText(tips);
        } else {
            inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_guard_award_layout, null, true);
            ImageView iv_gift1 = (ImageView) inflate.findViewById(R.id.iv_gift1);
            ImageView iv_gift2 = (ImageView) inflate.findViewById(R.id.iv_gift2);
            ImageView iv_gift_big = (ImageView) inflate.findViewById(R.id.iv_gift_big);

            TextView tvTiops = inflate.findViewById(R.id.update_tip);
            tvTiops.setText(tips);

            int size = gifts.size();
            if (size == 1) {
                iv_gift1.setVisibility(View.GONE);
                iv_gift2.setVisibility(View.GONE);
                iv_gift_big.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(activity, iv_gift_big, gifts.get(0), R.drawable.default_image);
            } else if (size == 2) {
                iv_gift1.setVisibility(View.VISIBLE);
                iv_gift2.setVisibility(View.VISIBLE);
                iv_gift_big.setVisibility(View.GONE);
                ImageLoader2.loadImage(activity, iv_gift1, gifts.get(0), R.drawable.default_image);
                ImageLoader2.loadImage(activity, iv_gift2, gifts.get(1), R.drawable.default_image);
            }
        }
        // The dialog is not cancelable and outside touches do nothing. Back on key-up dismisses it
        // and finishes the activity.
        dialog = DialogUtils.createFullScreenDialog(activity, inflate, false, false, -1);
        TextView confirm_btn = (TextView) inflate.findViewById(R.id.confirm_btn);

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // This timer works like the fan dialog's. Ticks 0 to 9 show 10 down to 1 on the confirm
        // button, and tick 10 dismisses. The isShowing check makes the last tick harmless if the
        // user already closed the dialog.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(11).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (10 - aLong > 0) {
                                    confirm_btn.setText(String.format(activity.getString(R.string.count_down_sure), 10 - aLong));
                                } else {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            }
                        }
                );

        dialog.show();
    }

    /**
     * Asks for a gift amount in a CloseKeyboardDialog of wrap-content size, centered. Unlike
     * showClearMyViewedDialog, it does not check that the context is an Activity.
     */
    public static final void showInputGiftQuantityDialog(Context context, final InputListener listener) {
        final Dialog dialog = new CloseKeyboardDialog(context, R.style.NoTitle_Dialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_gift_quantity, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_input_number);
        view.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The raw text goes to onSubmit without parsing and may be empty. The dialog is dismissed
        // only after that, so onSubmit always runs before the listener's dismiss callback.
        view.findViewById(R.id.btn_suxbmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = editText.getText().toString();
                if (listener != null) {
                    listener.onSubmit(number);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Every way of closing ends here: background tap, cancel, submit, outside touch and Back.
        // So listener.dismiss runs once per closing, whatever caused it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        dialog.show();
    }

    /**
     * Callbacks for the gift amount dialog. onSubmit gets the entered text unchanged, and dismiss
     * follows every closing, including after a submit.
     */
    public interface InputListener {
        void onSubmit(String giftNumber);

        void dismiss();
    }

    /**
     * 跳转充值界面
     */
    public static void showMoneyNotEnoughDialog(final Activity activity, final boolean killActivity) {
        // Shortcut for the not-enough-money version, with isMoneyEnough false.
        showMoneyNotEnoughDialogDetailed(activity, killActivity, false);
    }

    /**
     * Shows the recharge prompt with Yes and No buttons. It cannot be cancelled by an outside
     * touch. Back on key-up dismisses it and finishes the activity.
     */
    public static void showMoneyNotEnoughDialogDetailed(final Activity activity, final boolean killActivity, boolean isMoneyEnough) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_money_not_enough, null, true);
        final Dialog dialog = createFullScreenDialog(activity, inflate, true, false, -1);
        // isMoneyEnough true swaps in the enough_money tip and hides tv_notice. false keeps the
        // layout's default not-enough texts.
        if (isMoneyEnough) {
            TextView tv_notice = (TextView) inflate.findViewById(R.id.tv_notice);
            TextView tip = (TextView) inflate.findViewById(R.id.tip);
            tip.setText(activity.getString(R.string.enough_money));
            tv_notice.setVisibility(View.GONE);
        }
        // The steps run in this order: dismiss, then finish the activity if killActivity is true,
        // then launch recharge from the same activity object.
        inflate.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (killActivity && activity!= null) {
                activity.finish();
            }
            if (activity != null) {
                RechargeLauncher.launch(activity, true);
            }
        });
        // Declining finishes the activity even when killActivity is false, and then dismisses the
        // dialog.
        inflate.findViewById(R.id.tv_no).setOnClickListener(v -> {
            if (activity != null) {
                activity.finish();
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        adjustDialogWidth(activity, dialog);
    }

    /**
     * Context variant of the recharge prompt. Yes dismisses and launches recharge, No only
     * dismisses, and Back only dismisses. Nothing here finishes an activity.
     */
    public static void showMoneyNotEnoughDialogFromContext(Context context, boolean isMoneyEnough) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_money_not_enough, null, true);
        final Dialog dialog = createFullScreenDialogFromContext(context, inflate, true, false, -1);
        if (isMoneyEnough) {
            TextView tv_notice = (TextView) inflate.findViewById(R.id.tv_notice);
            TextView tip = (TextView) inflate.findViewById(R.id.tip);
            tip.setText(context.getString(R.string.enough_money));
            tv_notice.setVisibility(View.GONE);
        }
        inflate.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (context != null) {
                RechargeLauncher.launch(context, true);
            }
        });
        inflate.findViewById(R.id.tv_no).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        adjustDialogWidth(context, dialog);
    }

    /**
     * Returns without showing anything if ShareUtils reports that notifications are already
     * enabled.
     */
    public static void showOpenNotificationDialog(final Context context) {
        if (ShareUtils.isNotificationEnabled(context)) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.friend_tip)
                .setMessage(R.string.open_notification)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Cancel only closes the dialog. Settings builds an intent for the screen
                        // that suits the running API level.
                        if (arg0 != null) {
                            arg0.dismiss();
                        }
                    }
                })
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = new Intent();
                        // The API level picks the screen. Level 26 and above creates the app's
                        // notification channel first and passes EXTRA_APP_PACKAGE. Levels 21 to 25
                        // use the same action with app_package and app_uid extras. Level 19 opens
                        // the app details screen by package URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            PushManager.getInstance(context).createNotificationChannel(context);
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra("app_package", context.getPackageName());
                            intent.putExtra("app_uid", context.getApplicationInfo().uid);

                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                        } else { // 4.4以下
                            // Below level 19, the NEW_TASK flag is added. Levels 9 to 18 open app
                            // details through a package URI, and level 8 and below name the older
                            // InstalledAppDetails screen by explicit class.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                            }
                        }
                        context.startActivity(intent);
                    }
                })
                .setCancelable(false).create();
        // setCancelable(false) was set on the builder, but outside touches dismiss the dialog once
        // this line has run.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Returns with no dialog if the activity is finishing. Otherwise it shows one OK button that
     * dismisses the dialog and then calls onConfirm. Back dismisses the dialog and finishes the
     * activity.
     */
    public static void showSingleClickDialog(final Activity activity, String tips, @NonNull DialogClickListener.SingleClickListener callback) {
        if (activity.isFinishing()) {
            return;
        }

        View soloView = LayoutInflater.from(activity).inflate(R.layout.layout_custom_single_click_dialog, null, true);
        final Dialog dialog = DialogUtils.createFullScreenDialog(activity, soloView, false, false, -1);
        TextView tv_title = (TextView) soloView.findViewById(R.id.tv_title);
        tv_title.setText(tips);
        soloView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onConfirm();
            }
        });
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        adjustDialogWidth(activity, dialog);
    }

    /**
     * Shows the other users recommended when a call cannot go to userName, in a horizontal list.
     * Picking a user, cancelling and the close icon each close the dialog, and Back also finishes
     * the activity.
     */
    public static void showCallOtherInfoDialog(final Activity activity, String userName,
                                               List<OneToOneEntity> entityList, @NonNull OneToOneSelectListener<OneToOneEntity> listener,
                                               View.OnClickListener mCancleListener) {
        View soloView = LayoutInflater.from(activity).inflate(R.layout.live_dialog_call_other_info, null, true);
        final Dialog dialog = DialogUtils.createFullScreenDialog(activity, soloView, false, false, -1);

        RecyclerView cv_user = (RecyclerView) soloView.findViewById(R.id.cv_user);
        cv_user.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        TextView tv_title = (TextView) soloView.findViewById(R.id.tv_title);
        View iv_close = soloView.findViewById(R.id.iv_close);

        tv_title.setText(activity.getString(R.string.recommend_other_recorder, userName));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        LiveOtherCalledAdapter adapter = new LiveOtherCalledAdapter(activity, entityList);
        adapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes entityList directly, so the adapter must show that
                // same list in the same order. After a pick the dialog is dismissed.
                listener.onSelect(entityList.get(position));

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        cv_user.setAdapter(adapter);

        // Cancel runs mCancleListener first and then dismisses. The close icon only dismisses and
        // calls no listener.
        soloView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancleListener.onClick(v);
                dialog.dismiss();
            }
        });

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        adjustDialogWidth(activity, dialog);
    }

    /**
     * Returns the dialog unshown with its width already set, and the caller shows it. OK opens the
     * app settings through PermissionHelper only while the dialog is showing, and then dismisses
     * it.
     */
    public static Dialog showPermissionTipsDialog(final Activity activity, String msg) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_tips, null, true);
        TextView tv_tips = view.findViewById(R.id.tv_tips);
        tv_tips.setText(msg);

        final Dialog dialog = createFullScreenDialog(activity, view, false, false, -1);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    PermissionHelper.openAppSettings(activity, false);
                    dialog.dismiss();
                }
            }
        });
        adjustDialogWidth(activity, dialog);
        return dialog;
    }

    /**
     * Shows an incoming solo call request with the caller's avatar and message and a 60-second
     * answer countdown. The shown dialog is returned.
     */
    public static Dialog showSomeoneWantSoloDialog(final Activity activity, IMReceiveEntity.UserCall call,
                                                   @NonNull SoloCallListener listener) {
        View soloView = LayoutInflater.from(activity).inflate(R.layout.live_dialog_live_someone_want_solo, null);
        final Dialog dialog = DialogUtils.createFullScreenDialog(activity, soloView, false, false, -1);

        ImageView iv_head = (ImageView) soloView.findViewById(R.id.iv_head);
        UserViewUtils.loadAvatar(activity, call.getUser_logo(), iv_head, R.drawable.ic_solo_chat_default);

        TextView tv_count_down = (TextView) soloView.findViewById(R.id.count_down);
        TextView tv_yes = soloView.findViewById(R.id.tv_ok);
        TextView tv_name = soloView.findViewById(R.id.tv_name);
        tv_name.setText(call.getContent());

        // take(61) yields ticks 0 to 60. Ticks 0 to 59 show 60s down to 1s, and tick 60 calls
        // onTimeout and then dismisses. Back closes the dialog and finishes the activity, and any
        // dismiss disposes the timer.
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(61).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (60 - aLong > 0) {
                            tv_count_down.setText(60 - aLong + "s");
                        } else {
                            if (listener != null) {
                                listener.onTimeout();
                            }

                            dialog.dismiss();
                        }
                    }
                }
        );
        // Any dismissal disposes the timer, including Back through the factory's key listener.
        // This stops the timeout tick from firing after the dialog is gone.
        dialog.setOnDismissListener(d -> {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        });

        // Each action button dismisses the dialog, disposes the timer, and then calls its own
        // listener method, so onTimeout cannot follow a choice. The dismiss listener disposes the
        // timer too, and the isDisposed checks make the repeat harmless.
        soloView.findViewById(R.id.tv_sayDelay).setOnClickListener(v -> {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (!disposable.isDisposed()) {
                disposable.dispose();
            }

            listener.onSayDelay();
        });

        tv_yes.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (!disposable.isDisposed()) {
                disposable.dispose();
            }

            listener.onAccept();
        });

        soloView.findViewById(R.id.tv_cancelPrepare).setOnClickListener(v -> {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (!disposable.isDisposed()) {
                disposable.dispose();
            }

            listener.onCancelPrepare();
        });

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        adjustDialogWidth(activity, dialog);
        return dialog;
    }

    /**
     * Shows the out-of-coins notice during a video chat, with the price, both avatars and a
     * countdown to automatic hang-up. It returns with no dialog if the activity is finishing.
     */
    public static void showVideoChatNoMoneyDialog(final Activity activity, AnchorAcceptSoloEntity2 entity, long charginDuration,
                                                  @NonNull VideoChatCallback listener) {

        // All setup is wrapped in this try, so an exception while building the dialog is printed
        // and the caller gets no error.
        try {

            if (activity.isFinishing()) {
                return;
            }

            View soloView = LayoutInflater.from(activity).inflate(R.layout.dialog_video_chat_no_money, null, true);
            final Dialog dialog = DialogUtils.createFullScreenDialog(activity, soloView, false, false, -1);

            TextView tv_vedio_chat_coin = soloView.findViewById(R.id.tv_vedio_chat_coin);
            TextView tv_hang_up_desc = soloView.findViewById(R.id.tv_hang_up_desc);

            ImageView anchor_img = soloView.findViewById(R.id.anchor_img);
            ImageView customer_img = soloView.findViewById(R.id.customer_img);

            // A null entity shows a price of 10, and otherwise the entity's price is shown as
            // text.
            if (entity != null) {
                tv_vedio_chat_coin.setText(entity.getPrice() + "");
                LogUtils2.log("eeeeeee", entity.getPrice()+"");
            } else {
                tv_vedio_chat_coin.setText("10");
            }

            // The anchor's avatar falls back to the bundled image when the entity or its logo URL
            // is missing, and also when loading fails.
            if (entity != null && !TextUtils.isEmpty(entity.getLogoUrl())) {
                Glide.with(activity).load(entity.getLogoUrl()).placeholder(R.mipmap.somebody).error(R.mipmap.somebody).into(anchor_img);
            } else {
                Glide.with(activity).load(R.mipmap.somebody).into(anchor_img);
            }
            // The current user's avatar URL comes from UserSession. icon_heart is the placeholder
            // while the image loads and somebody is the fallback when it fails.
            String logoUrl = UserSession.INSTANCE.getLogoUrl();
            if (!TextUtils.isEmpty(logoUrl)) {
                Glide.with(activity).load(logoUrl).placeholder(R.mipmap.icon_heart).error(R.mipmap.somebody).into(customer_img);
            } else {
                Glide.with(activity).load(R.mipmap.somebody).into(customer_img);
            }

            // charginDuration is in milliseconds, and the seconds elapsed within the current
            // minute are subtracted. For example, 125000 ms gives 5, so the countdown starts at 55
            // and runs one tick per second.
            long disconnectDuration = 60 - (charginDuration / 1000 % 60);

            // When this countdown completes it dismisses the dialog and calls onClose on the
            // listener.
            startAutoHangUpCountdown(disconnectDuration, dialog, listener, tv_hang_up_desc);

            soloView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button only dismisses. get-coin dismisses and then calls
                    // onGetCoin.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            soloView.findViewById(R.id.btn_get_coin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    listener.onGetCoin();
                }
            });

            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            adjustDialogWidth(activity, dialog);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in onSubscribe to the handle of the latest hang-up countdown. Each new countdown
     * replaces the one stored before.
     */
    private static Disposable countdownDisposable;

    /**
     * Emits second+1 values, counting from second down to 0, one per second starting now. Each
     * value is shown as red seconds followed by grey text, and onComplete then dismisses the
     * dialog and calls onClose. With second 55 the label runs 55, 54 and so on down to 0, and
     * completion comes about 55 seconds later.
     */
    private static void startAutoHangUpCountdown(long second, Dialog dialog, VideoChatCallback listener, TextView tv_hang_up_desc) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return second - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores this subscription in the shared static field, replacing the
                        // handle of any earlier countdown.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                        SpannableStringBuilder builder = new SpanUtils().append(aLong.toString())
                                .setForegroundColor(Color.parseColor("#FF5353"))
                                .append("s后自动挂断")
                                .setForegroundColor(Color.parseColor("#333333"))
                                .create();

                        tv_hang_up_desc.setText(builder);
                    }

                    // Errors are swallowed, so an error stops the countdown without dismissing the
                    // dialog or calling onClose.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        dialog.dismiss();
                        listener.onClose();
                    }
                });
    }

    /**
     * Shows the VIP notice at once and returns it. An outside touch cancels it, and Back dismisses
     * it and finishes the activity.
     */
    public static Dialog showVipDialog(final Activity activity, View.OnClickListener onClickListener, int vipDialog) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_layout, null, true);
        final Dialog dialog = createFullScreenDialog(activity, view, true, false, -1);
        TextView open_guard = (TextView) view.findViewById(R.id.vip_please_open);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        if (activity instanceof LiveSoloActivity) {
            open_guard.setVisibility(View.INVISIBLE);
        } else {
            open_guard.setVisibility(View.VISIBLE);
        }

        // vipDialog 0 uses the please-open image with the caller's click listener, and this method
        // does not dismiss the dialog for that button. Any other value shows the I-know image,
        // which only dismisses.
        if (vipDialog == 0) {
            open_guard.setBackground(activity.getResources().getDrawable(R.drawable.ic_please_open));
            open_guard.setOnClickListener(onClickListener);
        } else {
            open_guard.setBackground(activity.getResources().getDrawable(R.drawable.ic_i_know));
            open_guard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * Context variant of showVipDialog. The instanceof test matches only when the passed context
     * is the LiveSoloActivity itself, not a wrapper around it. Back only dismisses.
     */
    public static Dialog showVipDialogFromContext(Context activityContext, View.OnClickListener onClickListener, int vipDialog) {
        View view = LayoutInflater.from(activityContext).inflate(R.layout.dialog_vip_layout, null, true);
        final Dialog dialog = createFullScreenDialogFromContext(activityContext, view, true, false, -1);
        TextView open_guard = (TextView) view.findViewById(R.id.vip_please_open);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        if (activityContext instanceof LiveSoloActivity) {
            open_guard.setVisibility(View.INVISIBLE);
        } else {
            open_guard.setVisibility(View.VISIBLE);
        }

        if (vipDialog == 0) {
            open_guard.setBackground(activityContext.getResources().getDrawable(R.drawable.ic_please_open));
            open_guard.setOnClickListener(onClickListener);
        } else {
            open_guard.setBackground(activityContext.getResources().getDrawable(R.drawable.ic_i_know));
            open_guard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        return dialog;
    }

    public static void showMoneyNotEnoughDialogFromReference(WeakReference<Activity> activity) {
        // Reads the referent once and forwards it to the Context variant with isMoneyEnough false.
        showMoneyNotEnoughDialogFromContext(activity.get(), false);
    }

    /**
     * Back and outside touches both cancel this dialog, and its single button only dismisses it.
     */
    public static void showCashOutFailDialog(Activity activity) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_cash_out_fail, null, true);
        final Dialog dialog = createFullScreenDialog(activity, inflate, true, true, -1);
        inflate.findViewById(R.id.bind_alipay_fail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Built the same way as the failure dialog, only with the success layout and its button.
     */
    public static void showCashOutSuccessDialog(Activity activity) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_cash_out_success, null, true);
        final Dialog dialog = createFullScreenDialog(activity, inflate, true, true, -1);
        inflate.findViewById(R.id.bind_alipay_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returned unshown. Neither Back nor an outside touch closes it. The positive button opens
     * BindPhoneActivity for a result with type as the request code, and the negative button
     * finishes the activity. AlertDialog buttons also dismiss the dialog.
     */
    public static Dialog showBindPhoneDialog(final Activity activity, final int type) {
        return createAlertDialog(activity, activity.getString(R.string.dialog_title_bind_phone), false, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, BindPhoneActivity.class);
                activity.startActivityForResult(intent, type);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
    }

    /**
     * Works like showBindPhoneDialog, but type is also sent as an extra together with the
     * certification URL. Here the negative button only closes the dialog.
     */
    public static Dialog showBindPhoneCertificationDialog(final Activity activity, final int type, String certificationUrl) {
        return createAlertDialog(activity, activity.getString(R.string.dialog_title_bind_phone), false, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, BindPhoneActivity.class);
                intent.putExtra("extra_is_certification", type);
                intent.putExtra("extra_is_certification_url", certificationUrl);

                activity.startActivityForResult(intent, type);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    //-----------------------公共弹窗方法-----------------------------

    public static Dialog showConfirmDialogByResId(Activity activity, @StringRes int res, DialogInterface.OnClickListener onClickListener) {
        // Looks up the string resource and builds a cancelable confirm and cancel pair, returned
        // unshown. A null negative listener still lets Cancel close the dialog.
        return createAlertDialog(activity, activity.getString(res), true, true, onClickListener, null);
    }

    public static Dialog showConfirmDialog(Activity activity, String msg, DialogInterface.OnClickListener onClickListener) {
        // Same as showConfirmDialogByResId but takes the message text directly. The returned
        // dialog is not shown yet.
        return createAlertDialog(activity, msg, true, true, onClickListener, null);
    }

    /**
     * Builds an AlertDialog with Cancel and Confirm buttons but does not show it, so callers must
     * call show(). The cancelable flag is applied on the builder, and the outside-touch flag is
     * applied after create.
     */
    public static Dialog createAlertDialog(Activity activity, String msg, boolean canceledOnTouchOutside, boolean cancelable, DialogInterface.OnClickListener positiveOnClickListener, DialogInterface.OnClickListener negativeOnClickListener) {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setNegativeButton(R.string.cancel, negativeOnClickListener).setPositiveButton(R.string.confirm, positiveOnClickListener)
                .setCancelable(cancelable).setMessage(msg).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    /**
     * On the main build channel a fixed message replaces the resource text. Confirm appends the
     * session id as a sessionid query parameter to the cached certification URL. It then opens
     * that URL full screen at full height in WebViewBottomDialog. Because a bare question mark is
     * appended, the cached URL must not already contain a query string.
     */
    public static Dialog showPublishCertificationDialog(final FragmentActivity activity) {
        String msg = activity.getString(R.string.dialog_title_certification);
        msg = BuildChannelFlags.isMainChannel() ? "发布动态前请先进行实名认证" : msg;
        return createAlertDialog(activity, msg, false, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = AppCache.getInstance().getString("key_param_certifacation_url");
                String urlFinal = url + "?sessionid=" + AppLocalConfig.getSessionId();
                String tag = "实名认证的url：" + urlFinal;
                new WebViewBottomDialog.Builder(activity.getSupportFragmentManager())
                        .setFullScreen()
                        .setHeightRatio(1.0f)
                        .setUrl(urlFinal).build().show();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Confirm opens the cached certification URL as it is, without a session id. The URL is read
     * through getInstance(activity).
     */
    public static Dialog showCertificationDialog(final FragmentActivity activity) {
        String msg = activity.getString(R.string.dialog_title_certification);
        return createAlertDialog(activity, msg, false, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new WebViewBottomDialog.Builder(activity.getSupportFragmentManager())
                        .setFullScreen()
                        .setHeightRatio(1.0f)
                        .setUrl(AppCache.getInstance(activity).getString("key_param_certifacation_url")).build().show();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * resId greater than 0 picks ThemedDialog with that style. The callers in this class pass -1
     * and get the Dialog_FullScreen style.
     */
    public static Dialog createFullScreenDialog(final Activity activity, View view, boolean canceledOnTouchOutside, boolean cancelable, @StyleRes int resId) {
        Dialog dialog;
        if (resId > 0) {
            dialog = new ThemedDialog(activity, resId);
        } else {
            dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        }
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // A non-cancelable dialog does not close itself on Back, so this key listener does it. On
        // key-up of Back it dismisses the dialog and finishes the activity. Checking for ACTION_UP
        // makes one press act once, and returning false does not consume the event.
        if (!cancelable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        activity.finish();
                    }
                    return false;
                }
            });
        }
        return dialog;
    }

    /**
     * Same as createFullScreenDialog, except that Back on a non-cancelable dialog only dismisses
     * it. Only this dialog closes, and the Context is left untouched.
     */
    public static Dialog createFullScreenDialogFromContext(Context activity, View view, boolean canceledOnTouchOutside, boolean cancelable, @StyleRes int resId) {
        Dialog dialog;
        if (resId > 0) {
            dialog = new ThemedDialog(activity, resId);
        } else {
            dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        }
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!cancelable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }
        return dialog;
    }

    /**
     * One Confirm button, returned unshown. When not cancelable, Back on key-up dismisses the
     * dialog and finishes the activity, as in createFullScreenDialog.
     */
    public static Dialog createSinglePositiveDialog(final Activity activity, String msg, boolean canceledOnTouchOutside, boolean cancelable, DialogInterface.OnClickListener positiveOnClickListener) {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setPositiveButton(R.string.confirm, positiveOnClickListener)
                .setCancelable(cancelable).setMessage(msg).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!cancelable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        activity.finish();
                    }
                    return false;
                }
            });
        }
        return dialog;
    }

    /**
     * Returns an unshown progress overlay whose spinner is already animating. The branch repeats
     * the outside-touch setting the factory already applied. When cancelable is false, Back
     * dismisses the overlay and finishes the activity.
     */
    public static Dialog showProgressHud(Activity activity, CharSequence msg, boolean canceledOnTouchOutside, boolean cancelable) {
        View view = LayoutInflater.from(activity).inflate(R.layout.progress_hud, null);
        Dialog dialog = DialogUtils.createFullScreenDialog(activity, view, canceledOnTouchOutside, cancelable, -1);
        if (canceledOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCanceledOnTouchOutside(false);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.spinnerImageView);
        // The spinner's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
        TextView messageView = (TextView) view.findViewById(R.id.message);
        // A null or empty message hides the message view entirely, leaving only the spinner.
        if (TextUtils.isEmpty(msg)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(msg);
            messageView.setVisibility(View.VISIBLE);
        }
        return dialog;
    }

    public static Dialog showProgressHudFromContext(Context activity, String msg) {
        View view = LayoutInflater.from(activity).inflate(R.layout.progress_hud, null);
        // The overlay is created non-cancelable, so Back only dismisses it through the key
        // listener. Outside touches are then turned on.
        Dialog dialog = DialogUtils.createFullScreenDialogFromContext(activity, view, false, false, -1);

        dialog.setCanceledOnTouchOutside(true);
        ImageView imageView = (ImageView) view.findViewById(R.id.spinnerImageView);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
        TextView messageView = (TextView) view.findViewById(R.id.message);
        if (TextUtils.isEmpty(msg)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(msg);
            messageView.setVisibility(View.VISIBLE);
        }
        return dialog;
    }

    /**
     * Same flow as showPublishCertificationDialog, with the sessionid URL in full-screen
     * WebViewBottomDialog. Only the fixed main-channel message differs.
     */
    public static Dialog showSuperTalkCertificationDialog(final FragmentActivity activity) {
        String msg = activity.getString(R.string.dialog_title_certification);
        msg = BuildChannelFlags.isMainChannel() ? "发布超级说说前请先进行实名认证" : msg;
        return createAlertDialog(activity, msg, false, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = AppCache.getInstance().getString("key_param_certifacation_url");
                String urlFinal = url + "?sessionid=" + AppLocalConfig.getSessionId();
                String tag = "实名认证的url：" + urlFinal;
                new WebViewBottomDialog.Builder(activity.getSupportFragmentManager())
                        .setFullScreen()
                        .setHeightRatio(1.0f)
                        .setUrl(urlFinal).build().show();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * 上次按下展示弹窗的时间，用于防止频繁弹出
     */
    private static long lastTouchTime;

    /**
     * Builds a dialog that is shown while mBt is pressed and dismissed on release. Nothing here
     * calls show(), and the listener replaces any touch listener mBt already had.
     */
    public static Dialog createPressToShowDialog(Activity activity, View mBt, View inflate, @StyleRes int resId) {
        final Dialog dialog;
        if (resId > 0) {
            dialog = new ThemedDialog(activity, resId);
        } else {
            dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        }
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        final Dialog dialogRef = dialog;
        dialog.setCanceledOnTouchOutside(true);
        // Resetting the time here means presses in the first 500 ms after creation are ignored.
        // The field is static, so all press-to-show dialogs share one throttle.
        lastTouchTime = System.currentTimeMillis();
        //按住展示，松开隐藏
        mBt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press shows the dialog only if more than 500 ms have passed since the last
                // show or creation. For a dialog created at t=0, a press at 300 ms does nothing
                // and a press at 800 ms shows it.
                if (event.getAction() == MotionEvent.ACTION_DOWN && System.currentTimeMillis() - lastTouchTime > 500) {
                    lastTouchTime = System.currentTimeMillis();
                    dialogRef.show();
                }
                // Release, cancel and outside events dismiss the dialog whether or not the press
                // showed it.
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dialogRef.dismiss();
                }
                // Returning true consumes every touch, so the anchor's own click handling never
                // runs.
                return true;
            }
        });
        return dialog;
    }

}
