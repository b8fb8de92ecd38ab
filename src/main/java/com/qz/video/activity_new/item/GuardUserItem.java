/*
 * Binds one guard-list member row: its guard label, avatar frame, level badge, avatar, nickname,
 * user level and one of two actions. The guard look comes first from the advance-type resource URL
 * and otherwise from the guard type. The showDeadline flag given at construction picks the row
 * mode. In deadline mode the row shows the days left and a recharge button. Otherwise it shows the
 * label alone and a follow checkbox. Clicks are passed to the given listener with the bound row
 * position, and nothing happens when that listener is null.
 */
package com.qz.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvedor.module.livestudio.util.AvatarFrameUtils;
import com.talteren.bridge.utils.TimeUtils;
import com.talteren.network.AppResources;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.app.YZBApplication;
import com.lorvedor.module.livestudio.bean.message.GuardListMember;
import com.qz.video.utils.BuildChannelFlags;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.UserViewUtils;
import com.rockingzoo.R;

public class GuardUserItem implements ItemDelegate<GuardListMember> {

    private Context context;
    /**
     * The constructor always overwrites this default, so the row mode depends only on the value
     * passed in.
     */
    private boolean showDeadline = true;
    /**
     * May be null; each click handler checks it before forwarding.
     */
    GuardRvAdapter.OnGuardItemClickListener listener;

    public GuardUserItem(Context context, boolean showDeadline, GuardRvAdapter.OnGuardItemClickListener listener) {
        this.context = context;
        this.showDeadline = showDeadline;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_guard_layout;
    }

    @Override
    public void onViewHolderCreated(CommonBaseRVHolder<GuardListMember> holder) {

    }

    @Override
    public void bindData(CommonBaseRVHolder<GuardListMember> holder, GuardListMember model, final int position) {
        TextView mTvUserLv = (TextView) holder.getView(R.id.user_guard_level_tv);
        // The guardian level is shown as plain text; the branches below style this badge or hide
        // it.
        mTvUserLv.setText(model.getGuardianLevel() + "");
        int guardianAdvanceType = model.getGuardianAdvanceType();
        // Two URLs are looked up from AppResources: one keyed by guard type and one keyed by
        // advance type. A non-empty advance URL takes priority over the guard type in the branches
        // below.
        String guardTypeUrl = AppResources.INSTANCE.getUiType15ByLevel(model.getGuardianType()).getUrl();
        String guardUrl = AppResources.INSTANCE.getUiType18ByLevel(guardianAdvanceType).getUrl();
        String type = "";
        ImageView listLevelH = ((ImageView) holder.getView(R.id.tv_guard_list_level_image));
        ImageView headImg = ((ImageView) holder.getView(R.id.tv_guard_list_headimg));
        // 有进阶头像框时按进阶类型显示，否则按守护类型显示
        if (!TextUtils.isEmpty(guardUrl)) {
            // Advance types 1, 2 and 3 each pick a label, a fallback frame drawable, a badge
            // background and a badge text colour. The frame always comes from the advance URL. Any
            // other advance type leaves the label empty and does not touch the frame or badge
            // views.
            if (guardianAdvanceType == 1) {
                type = holder.getContext().getString(R.string.silent_guard);
                if (null != listLevelH) {
                    // The remote frame load is skipped when the layout has no level-image view.
                    AvatarFrameUtils.INSTANCE.loadAvatarFrame(context, listLevelH, headImg, guardUrl, R.drawable.ic_guard_normal1);
                }
                mTvUserLv.setVisibility(View.VISIBLE);
                mTvUserLv.setBackgroundResource(R.drawable.ic_guard_normal_level);
                mTvUserLv.setTextColor(holder.getContext().getResources().getColor(R.color.guard_normal));
            } else if (guardianAdvanceType == 2) {
                type = holder.getContext().getString(R.string.life_guard);
                if (null != listLevelH) {
                    AvatarFrameUtils.INSTANCE.loadAvatarFrame(context, listLevelH, headImg, guardUrl, R.drawable.ic_guard_live1);
                }
                mTvUserLv.setBackgroundResource(R.drawable.ic_guard_live_level);
                mTvUserLv.setTextColor(holder.getContext().getResources().getColor(R.color.guard_live));
                mTvUserLv.setVisibility(View.VISIBLE);
            } else if (guardianAdvanceType == 3) {
                type = holder.getContext().getString(R.string.love_guard);
                if (null != listLevelH) {
                    AvatarFrameUtils.INSTANCE.loadAvatarFrame(context, listLevelH, headImg, guardUrl, R.drawable.ic_guard_love1);
                }
                mTvUserLv.setBackgroundResource(R.drawable.ic_guard_love_level);
                mTvUserLv.setTextColor(holder.getContext().getResources().getColor(R.color.guard_love));

                mTvUserLv.setVisibility(View.VISIBLE);
            }
        } else {
            // Guard-type fallback. For each type 1 to 3, an empty type URL draws the bundled frame
            // drawable at 300 by 368. A non-empty URL loads the frame remotely, using the same
            // drawable as fallback.
            if (1 == model.getGuardianType()) {
                type = holder.getContext().getString(R.string.silent_guard);
                if (TextUtils.isEmpty(guardTypeUrl)) {
                    AvatarFrameUtils.INSTANCE.setLocalAvatarFrame(listLevelH, headImg, R.drawable.ic_guard_normal1, 300, 368);
                } else if (null != listLevelH) {
                    AvatarFrameUtils.INSTANCE.loadAvatarFrame(context, listLevelH, headImg, guardTypeUrl, R.drawable.ic_guard_normal1);
                }
                mTvUserLv.setVisibility(View.VISIBLE);
                mTvUserLv.setBackgroundResource(R.drawable.ic_guard_normal_level);
                mTvUserLv.setTextColor(holder.getContext().getResources().getColor(R.color.guard_normal));
            } else if (2 == model.getGuardianType()) {
                type = holder.getContext().getString(R.string.life_guard);
                if (TextUtils.isEmpty(guardTypeUrl)) {
                    AvatarFrameUtils.INSTANCE.setLocalAvatarFrame(listLevelH, headImg, R.drawable.ic_guard_live1, 300, 368);
                } else if (null != listLevelH) {
                    AvatarFrameUtils.INSTANCE.loadAvatarFrame(context, listLevelH, headImg, guardTypeUrl, R.drawable.ic_guard_live1);
                }
                mTvUserLv.setBackgroundResource(R.drawable.ic_guard_live_level);
                mTvUserLv.setTextColor(holder.getContext().getResources().getColor(R.color.guard_live));
                mTvUserLv.setVisibility(View.VISIBLE);
            } else if (3 == model.getGuardianType()) {
                type = holder.getContext().getString(R.string.love_guard);
                if (TextUtils.isEmpty(guardTypeUrl)) {
                    AvatarFrameUtils.INSTANCE.setLocalAvatarFrame(listLevelH, headImg, R.drawable.ic_guard_love1, 300, 368);
                } else if (null != listLevelH) {
                    AvatarFrameUtils.INSTANCE.loadAvatarFrame(context, listLevelH, headImg, guardTypeUrl, R.drawable.ic_guard_love1);
                }
                mTvUserLv.setBackgroundResource(R.drawable.ic_guard_love_level);
                mTvUserLv.setTextColor(holder.getContext().getResources().getColor(R.color.guard_love));
                mTvUserLv.setVisibility(View.VISIBLE);
            } else {
                // Any other guard type clears the frame image and hides the level badge, so a
                // recycled row keeps none of its earlier styling.
                holder.setImageResource(R.id.tv_guard_list_level_image, 0);
                mTvUserLv.setVisibility(View.GONE);
            }
        }

        // The default avatar depends on the build channel: YS and RH builds use their own profile
        // placeholder.
        if (BuildChannelFlags.isYsOrRhChannel()) {
            holder.loadImage(R.id.tv_guard_list_headimg, model.getLogoUrl(), R.mipmap.ys_default_profile);
        } else {
            holder.loadImage(R.id.tv_guard_list_headimg, model.getLogoUrl(), R.mipmap.zj_head_n_img);
        }

        holder.setText(R.id.tv_guard_list_name, model.getNickname());

        TextView mTvUserLevel = (TextView) holder.getView(R.id.user_level_new_tv);
        UserViewUtils.setUserLevel(mTvUserLevel, 1, model.getLevel());
        ImageView barCode = (ImageView) holder.getView(R.id.iv_user_guard_recharge);
        final CheckBox iconFollowIv = (CheckBox) holder.getView(R.id.iv_user_guard_follow);
        TextView mTvData = (TextView) holder.getView(R.id.tv_guard_list_time);
        // Deadline mode builds "label + formatted deadline". The day count from
        // TimeUtils.getDaysUntil is passed again as the span target, so only that number is
        // highlighted in R.color.day.
        if (showDeadline) {
            String show = type + String.format(holder.getContext().getString(R.string.txt_guard_deadline), TimeUtils.getDaysUntil(model.getExpireTime()));
            ShareUtils.setSpannableText(context, mTvData, show, new String[]{TimeUtils.getDaysUntil(model.getExpireTime()) + ""},
                    new int[]{R.color.day}, new int[]{0}, new int[]{12});

            barCode.setVisibility(View.VISIBLE);
            iconFollowIv.setVisibility(View.GONE);
            // position is captured when the row is bound, so a click reports the index the row had
            // at bind time.
            barCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRechargeClick(position);
                    }
                }
            });
        } else {
            // Follow mode shows the guard label without a deadline.
            holder.setText(R.id.tv_guard_list_time, type);
            barCode.setVisibility(View.GONE);

            // The follow box is hidden on the current user's own row, matched by name. Otherwise
            // its checked state mirrors isFollowed.
            if (!YZBApplication.getUserInfo().getName().equals(model.getName())) {
                iconFollowIv.setVisibility(View.VISIBLE);
                if (model.isFollowed()) {
                    iconFollowIv.setChecked(true);
                } else {
                    iconFollowIv.setChecked(false);
                }
            } else {
                iconFollowIv.setVisibility(View.GONE);
            }

            // The listener is attached even when the box is hidden, which is harmless because a
            // hidden view receives no clicks.
            iconFollowIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onFollowClick(position);
                    }
                }
            });
        }
    }

}
