/*
 * Binds ShortVideoListBean items into full-screen feed pages, and the bean's type picks one of two
 * kinds of page: a short-video page with cover, player, counters and action buttons, or a
 * live-room entry page. setVideoList supplies the list, which both bind paths read by index, and
 * the Context comes from onCreateViewHolder. A full bind sets up the whole page. A partial bind
 * with payload 1 refreshes only the like state, the four counters and the follow button. Every
 * action view sends its clicks to one shared listener, which tells rows apart by the position
 * stored as the tag on the item and root views.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.bridge.view.BeatHeaderView;
import com.qj.videocache.preload.VideoCacheManager;
import com.qz.video.utils.BuildChannelFlags;
import com.qz.video.utils.LogUtils2;
import com.rockingzoo.R;
import com.dorvilio.video.bean.ShortVideoListBean;
import com.dorvilio.video.view.MultiSampleVideo;
import com.obtavo.app_base.lifecycle.ActivityStack;

import com.qz.video.utils.DensityUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

public class TikTokAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setVideoList is called; getItemCount treats null as an empty list.
     */
    private List<ShortVideoListBean> videoList;

    private Context context;

    /**
     * One listener shared by the action views of every row. It is attached only to rows bound
     * while it is non-null.
     */
    View.OnClickListener itemClickListener;
    /**
     * True by default. When false, the follow button stays hidden whatever the follow state.
     */
    private boolean showFollow = true;

    /**
     * Zero or negative counts show "0" and counts under 10000 show the plain number. From 10000
     * up, the count is divided by 10000, formatted with one decimal and followed by the
     * ten-thousand unit character: 15000 gives "1.5万" and 12345 gives "1.2万".
     */
    private void setCountText(int count, TextView textView) {
        textView.setGravity(Gravity.CENTER);
        if (count <= 0) {
            textView.setText("0");
        } else if (count >= 10000) {
            Double number = count / 10000d;
            DecimalFormat df = new DecimalFormat("#.0");
            String str = df.format(number);
            textView.setText(str + "万");
        } else {
            textView.setText(String.valueOf(count));
        }
    }

    @Override
    public int getItemCount() {
        return null == videoList ? 0 : videoList.size();
    }

    public void setVideoList(List<ShortVideoListBean> videoList) {
        // Swaps the reference only; the caller must notify the adapter for rows to be rebound.
        this.videoList = videoList;
    }

    public void setItemClickListener(View.OnClickListener onClickListener) {
        itemClickListener = onClickListener;
    }

    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TikTokHolder tikTokHolder = (TikTokHolder) holder;
        ShortVideoListBean shortVideoListBean = videoList.get(position);
        tikTokHolder.coverView.setVisibility(View.VISIBLE);
        // Cancels the cover request left from an earlier bind of this recycled holder, so its
        // bitmap can't land on this row after the new request starts.
        Glide.with(context).clear(tikTokHolder.coverTarget);
        // The memory cache is skipped for covers. The target is kept on the holder so the next
        // bind can clear it.
        tikTokHolder.coverTarget = Glide.with(context)
                .asBitmap()
                .skipMemoryCache(true)
                .load(shortVideoListBean.getThumb())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // Scaling follows the bitmap's height-to-width ratio. A 1080x1920 cover
                        // gives 1.78 and is cropped to fill, while a 1920x1080 one gives 0.56 and
                        // is fitted whole with bounds adjusted. A square cover (1.0) is treated as
                        // portrait.
                        float hwRatio = bitmap.getHeight() * 1.0f / bitmap.getWidth();
                        if (hwRatio >= 1) {
                            tikTokHolder.coverView.setAdjustViewBounds(false);
                            tikTokHolder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            tikTokHolder.coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            tikTokHolder.coverView.setAdjustViewBounds(true);
                        }
                        tikTokHolder.coverView.setImageBitmap(bitmap);
                    }
                });
        tikTokHolder.videoView.setFullButtonVisiable(View.GONE);
        tikTokHolder.videoView.setPlayTag("TikTok");
        // The play tag and row position are set on the player each bind, so a recycled player is
        // tied to its current row.
        tikTokHolder.videoView.setPlayPosition(position);
        // Type 0 shows the short-video layout and hides the live layout; any other type does the
        // reverse.
        if(shortVideoListBean.getType()==0){
            tikTokHolder.rootLayout.setVisibility(View.VISIBLE);
            tikTokHolder.livingLayout.setVisibility(View.GONE);
            // Preloading starts only for a non-null, non-empty play URL and is keyed by the row
            // position.
            if (null != shortVideoListBean.getPlayUrl() && !shortVideoListBean.getPlayUrl().isEmpty()) {
                VideoCacheManager.getInstance(context).preload(shortVideoListBean.getPlayUrl(), position);
            }
            tikTokHolder.avatarView.setHeader(shortVideoListBean.getLogoUrl());
            tikTokHolder.nicknameView.setText(shortVideoListBean.getNickname());
            // Each icon is sized to 34dp in pixels. setCompoundDrawables draws a drawable with the
            // bounds it already has, so setBounds must come first or the icon has no usable size.
            int iconSize = DensityUtils.dp2px(context, 34f);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_praise_head_select);
            drawable.setBounds(0, 0, iconSize, iconSize);
            tikTokHolder.praiseView.setCompoundDrawables(null, drawable, null, null);
            tikTokHolder.praiseView.setSelected(shortVideoListBean.isLiked());

            Drawable shareDrawable = ContextCompat.getDrawable(context, R.drawable.icon_video_share);
            shareDrawable.setBounds(0, 0, iconSize, iconSize);
            tikTokHolder.shareView.setCompoundDrawables(null, shareDrawable, null, null);
            Drawable giftDrawable = ContextCompat.getDrawable(context, R.drawable.video_gift);
            giftDrawable.setBounds(0, 0, iconSize, iconSize);
            tikTokHolder.giftView.setCompoundDrawables(null, giftDrawable, null, null);
            Drawable commentDrawable = ContextCompat.getDrawable(context, R.drawable.icon_video_comment);
            commentDrawable.setBounds(0, 0, iconSize, iconSize);
            tikTokHolder.commentView.setCompoundDrawables(null, commentDrawable, null, null);
            setCountText(shortVideoListBean.getLikeCount(), tikTokHolder.praiseView);
            setCountText(shortVideoListBean.getCommentCount(), tikTokHolder.commentView);
            setCountText(shortVideoListBean.getShareCount(), tikTokHolder.shareView);
            setCountText(shortVideoListBean.getGiftCount(), tikTokHolder.giftView);
            if (showFollow) {
                // The follow button shows only when the video isn't followed yet and the bean's
                // name differs from the current user id, so users aren't offered to follow their
                // own video.
                tikTokHolder.addAttentionView.setVisibility(!shortVideoListBean.isFollowed() && !Objects.equals(shortVideoListBean.getName(), AppLocalConfig.getUserId()) ? View.VISIBLE : View.GONE);
            } else {
                tikTokHolder.addAttentionView.setVisibility(View.GONE);
            }
            // Same owner check as the follow button, combined with isNeedPay.
            tikTokHolder.buyView.setVisibility(shortVideoListBean.isNeedPay() && !Objects.equals(shortVideoListBean.getName(), AppLocalConfig.getUserId()) ? View.VISIBLE : View.GONE);

            if (BuildChannelFlags.isGreenTheme()) {
                tikTokHolder.buyView.setBackgroundResource(R.drawable.btn_attention_green_ys);
            }

            // An empty description clears the title and hides the expand toggle, so neither keeps
            // state from a previous item.
            if (TextUtils.isEmpty(shortVideoListBean.getDescription())) {
                tikTokHolder.expandView.setVisibility(View.GONE);
                tikTokHolder.titleView.setText("");
            } else {
                // The title is reset to multi-line before its text is set, so the line count read
                // below reflects the full wrapped text and not a single line left from an earlier
                // bind.
                tikTokHolder.titleView.setSingleLine(false);
                tikTokHolder.titleView.setText(shortVideoListBean.getDescription());
                // The line count is known only after layout, hence the posted check.
                tikTokHolder.titleView.post(() -> {
                    // If the holder was rebound with different text before this runs, the check
                    // stops it from changing the new item's title.
                    if (!TextUtils.equals(tikTokHolder.titleView.getText(), shortVideoListBean.getDescription())) {
                        return;
                    }
                    int lineCount = tikTokHolder.titleView.getLineCount();
                    LogUtils2.log("短视频", "  当前line：" + lineCount + "内容：" + shortVideoListBean.getDescription());
                    // One line needs no toggle. Longer text collapses to one ellipsized line and
                    // shows the expand toggle, whose click goes to the shared listener.
                    if (lineCount <= 1) {
                        tikTokHolder.expandView.setVisibility(View.GONE);
                    } else {
                        tikTokHolder.titleView.setSingleLine(true);
                        tikTokHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
                        tikTokHolder.expandView.setVisibility(View.VISIBLE);
                    }
                });
            }
            // A non-empty vid puts a coloured label on the avatar. Otherwise the label is cleared
            // so a recycled row doesn't keep it.
            if(shortVideoListBean.getVid()!=null && !shortVideoListBean.getVid().isEmpty()){//是主播
                tikTokHolder.avatarView.setLabel(Color.parseColor("#7FB8FF"),"直播");
            } else {
                tikTokHolder.avatarView.setLabel(0, null);
            }
        }else{
            tikTokHolder.rootLayout.setVisibility(View.GONE);
            tikTokHolder.livingLayout.setVisibility(View.VISIBLE);
            // The live indicator is loaded as an animated GIF.
            Glide.with(context)
                    .asGif()
                    .load(R.drawable.sv_living).into(tikTokHolder.livingView);
            tikTokHolder.liveNickNameView.setText(shortVideoListBean.getNickname());
            tikTokHolder.liveTitleView.setText(shortVideoListBean.getDescription());
            // Opens the live studio for the bean's vid from the current activity. The tap does
            // nothing when vid is null or there is no current AppCompatActivity.
            tikTokHolder.liveLayout.setOnClickListener(v->{
                if(shortVideoListBean.getVid()==null){
                    return;
                }
                AppCompatActivity currentActivity = ActivityStack.getInstance()
                        .getCurrentAppCompatActivity();
                if (currentActivity == null) {
                    return;
                }
                LiveStudioManager.startLiveStudio(currentActivity, shortVideoListBean.getVid(), ScrollableLiveStudioAdapter.StudioType.LIVE, LiveStudioManager.VideoSource.HOT);
            });
        }

        // The position tags let the shared listener find the row. Without a listener, neither tags
        // nor click handlers are set on this bind.
        if (itemClickListener != null) {
            tikTokHolder.rootLayout.setTag(position);
            tikTokHolder.itemView.setTag(position);

            tikTokHolder.avatarView.setOnClickListener(itemClickListener);
            tikTokHolder.praiseView.setOnClickListener(itemClickListener);
            tikTokHolder.commentView.setOnClickListener(itemClickListener);
            tikTokHolder.giftView.setOnClickListener(itemClickListener);
            tikTokHolder.shareView.setOnClickListener(itemClickListener);
            tikTokHolder.addAttentionView.setOnClickListener(itemClickListener);
            tikTokHolder.buyView.setOnClickListener(itemClickListener);
            tikTokHolder.expandView.setOnClickListener(itemClickListener);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, which uses it for Glide, drawables and the video cache.
        context = parent.getContext();
        return new TikTokHolder(LayoutInflater.from(context).inflate(R.layout.tik_tok_item, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        TikTokHolder tikTokHolder = (TikTokHolder) holder;
        Integer position = (Integer) holder.itemView.getTag();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payloads means a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be an Integer. Value 1 triggers the
            // partial refresh; any other value leaves the row unchanged.
            int bytePayload = (Integer) payloads.get(0);
            if (bytePayload == 1) {
                TikTokHolder tikTokHolder = (TikTokHolder) holder;
                ShortVideoListBean shortVideoListBean = videoList.get(position);
                tikTokHolder.praiseView.setSelected(shortVideoListBean.isLiked());
                setCountText(shortVideoListBean.getLikeCount(), tikTokHolder.praiseView);
                setCountText(shortVideoListBean.getCommentCount(), tikTokHolder.commentView);
                setCountText(shortVideoListBean.getShareCount(), tikTokHolder.shareView);
                setCountText(shortVideoListBean.getGiftCount(), tikTokHolder.giftView);
                if (showFollow) {
                    // The same follow rule as the full bind, written in negated form.
                    tikTokHolder.addAttentionView.setVisibility(shortVideoListBean.isFollowed() || Objects.equals(shortVideoListBean.getName(), AppLocalConfig.getUserId()) ? View.GONE : View.VISIBLE);
                } else {
                    tikTokHolder.addAttentionView.setVisibility(View.GONE);
                }
            }
        }
    }

    public static class TikTokHolder extends RecyclerView.ViewHolder {
        TextView nicknameView;
        BeatHeaderView avatarView;
        TextView titleView;
        TextView praiseView;
        TextView commentView;
        TextView giftView;
        TextView shareView;

        AppCompatCheckedTextView expandView;

        TextView buyView;

        AppCompatTextView nickNameView;
        ImageView addAttentionView;
        MultiSampleVideo videoView;
        ImageView coverView;
        /**
         * The cover request this holder last started, kept so the next bind can clear it.
         */
        SimpleTarget<Bitmap> coverTarget;

        ImageView livingView;
        ConstraintLayout rootLayout;
        LinearLayoutCompat livingLayout;
        RelativeLayout liveLayout;
        TextView liveNickNameView;
        TextView liveTitleView;

        public TikTokHolder(@NonNull View itemView) {
            super(itemView);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            liveLayout=itemView.findViewById(R.id.ll_go_live);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            praiseView = itemView.findViewById(R.id.praise);
            commentView = itemView.findViewById(R.id.comment);
            giftView = itemView.findViewById(R.id.gift);
            shareView = itemView.findViewById(R.id.share);
            titleView = itemView.findViewById(R.id.vs_title);
            addAttentionView = itemView.findViewById(R.id.add_attention);
            videoView = itemView.findViewById(R.id.texture_view);
            rootLayout = itemView.findViewById(R.id.root);
            buyView = itemView.findViewById(R.id.buy);
            nickNameView = itemView.findViewById(R.id.nick_name);
            expandView = itemView.findViewById(R.id.zhan_kai);
            coverView = itemView.findViewById(R.id.cover_image);
            livingLayout=itemView.findViewById(R.id.ll_living);
            liveNickNameView=itemView.findViewById(R.id.tv_nick_name);
            liveTitleView=itemView.findViewById(R.id.tv_live_title);
            livingView=itemView.findViewById(R.id.iv_living);

        }
    }
}
