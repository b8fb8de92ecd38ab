/*
 * Fills a row of the nearby live list from a VideoInfoEntity. The row shows a square thumbnail
 * sized to half the screen width, the nickname, a live or playback status, the distance, a VIP
 * marker and the watch count. initHolder binds the row's views into the ViewHolder through
 * ButterKnife, and bindItem then writes to that ViewHolder, so initHolder must run before
 * bindItem. Tapping the thumbnail opens the stream through LiveStudioManager.startWatch with the
 * video id.
 */
package com.qz.video.adapter_new.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.common.util.ScreenUtils;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.bean.VideoInfoEntity;
import com.qz.video.mvp.util.image.ImageLoaderHelper;
import com.qz.video.utils.DistanceFormatter;
import com.rockingzoo.R;

/**
 * 附近主播
 *
 */
public class NearByLiveAdapterItem implements ItemDelegate<VideoInfoEntity> {
    private Context context;
    /**
     * Set by initHolder and read by every later bindItem call; each initHolder call replaces it.
     */
    NearByLiveAdapterItem.ViewHolder viewHolder;

    public NearByLiveAdapterItem(Context context) {
        this.context = context;
    }

    @Override
    public void initHolder(CommonBaseRVHolder<VideoInfoEntity> holder) {
        viewHolder = new NearByLiveAdapterItem.ViewHolder(holder.itemView);
    }

    @Override
    public void bindItem(CommonBaseRVHolder<VideoInfoEntity> holder, VideoInfoEntity video, int pos) {
        // A null entry hides the whole row instead of binding it, and the next non-null bind makes
        // the row visible again.
        if(video == null){
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        float space = 1;
        // Two columns share the screen: the screen width minus a gap of 1 converted by
        // ScreenUtils.dpToPx, halved. E.g. if that gap is 3 px on a 1080 px screen, (1080 − 3) / 2
        // = 538.5, which the cast below turns into 538.
        float itemWidth = (com.bigkoo.convenientbanner.utils.ScreenUtil.getScreenWidth(context) - ScreenUtils.dpToPx(EVBaseNetworkClient.appContext, (int)space))/2;
        ViewGroup.LayoutParams lp1 = viewHolder.iv_thumb.getLayoutParams();
        lp1.width = (int) itemWidth;
        // Height equals width, so each thumbnail is square, and CENTER_CROP fills that square
        // without stretching the image.
        lp1.height = lp1.width ;
        viewHolder.iv_thumb.setLayoutParams(lp1);
        viewHolder.iv_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderHelper.ImageLoaderUtil.loadImage( viewHolder.iv_thumb, video.getThumb());
        viewHolder.tvNick.setText(video.getNickname());
        // Any living value other than 0 shows the live text.
        if(video.getLiving() == 0){
            viewHolder.tvStatus.setText(context.getString(R.string.playback));
        }else{
            viewHolder.tvStatus.setText(context.getString(R.string.live));
        }
        // A zero distance bypasses DistanceFormatter and is shown as the raw value with an "m"
        // suffix.
        if(video.getDistance() != 0){
            viewHolder.tvDistance.setText(DistanceFormatter.format(video.getDistance()));
        }else{
            viewHolder.tvDistance.setText(video.getDistance()+"m");
        }
        // Only vip value 1 shows the marker; every other value hides it.
        if(video.getVip() == 1){
            viewHolder.ivGuan.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivGuan.setVisibility(View.GONE);
        }
        viewHolder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The cast needs context to be an Activity; the catch logs any failure,
                    // including a ClassCastException, so the tap does not crash.
                    LiveStudioManager.startWatch((Activity) context, video.getVid());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // Concatenating with "" turns the count into text; a bare int passed to setText would be
        // read as a string resource id.
        viewHolder.tvWatch.setText(""+video.getWatching_count());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_nearyby_live_layout;
    }

    static class ViewHolder {
        @BindView(R.id.item_video_thumb)
        ImageView iv_thumb;

        @BindView(R.id.tv_user_nickname)
        AppCompatTextView tvNick;

        @BindView(R.id.tv_user_distance)
        AppCompatTextView tvDistance;

        @BindView(R.id.user_guan)
        AppCompatImageView ivGuan;

        @BindView(R.id.tv_watch_count)
        AppCompatTextView tvWatch;

        @BindView(R.id.video_status_tv)
        AppCompatTextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
