/*
 * Binds PrivateChat items in BaseQuickAdapter rows. Each row shows either a video area (a
 * thumbnail plus a muted, looping player) or a still image. convert runs on every bind. It sets
 * aspect ratios, loads logourl images with Glide, fills name, location and status icon, and
 * forwards taps to listener. It then resets the player and, when image_url is non-empty, points
 * the player at that URL and starts it. Players that received a source are stored in playerMap by
 * adapter position, and the map is protected so subclasses can reach them. Views are fetched with
 * getViewOrNull, so a row layout missing some of them still binds.
 */
package com.qz.video.adapter_new.youshou

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.network.bean.PrivateChat
import com.qz.video.utils.BuildChannelFlags
import com.qz.video.view.MyUserPhoto
import com.qz.video.view.RatioImageView
import com.qz.video.view.RatioKSYTextureView
import com.rockingzoo.R

import java.io.IOException

open class PrivateChatAdapter : BaseQuickAdapter<PrivateChat, BaseViewHolder>(R.layout.private_chat_item) {
    /**
     * Optional; while it is null, taps on a row are ignored.
     */
    var listener: ClickListener? = null

    /**
     * Keyed by adapter position. This class only adds entries and never removes them, so one
     * recycled player view can sit under several positions.
     */
    protected val playerMap: HashMap<Int, RatioKSYTextureView> = HashMap<Int, RatioKSYTextureView>()

    override fun convert(holder: BaseViewHolder, data: PrivateChat) {
        val mAVPlayer = holder.getViewOrNull<RatioKSYTextureView>(R.id.item_private_chat_player)
        val image = holder.getViewOrNull<RatioImageView>(R.id.iv_video_thumb)
        val photo = holder.getViewOrNull<MyUserPhoto>(R.id.iv_user_photo)
        val noVideo = holder.getViewOrNull<RatioImageView>(R.id.iv_no_video)
        val nickName = holder.getViewOrNull<TextView>(R.id.item_private_chat_nickname)
        val location = holder.getViewOrNull<TextView>(R.id.item_private_chat_location)
        val flVideo = holder.getViewOrNull<FrameLayout>(R.id.fl_video_layout)
        val ivState = holder.getViewOrNull<ImageView>(R.id.item_private_chat_state)
        val ivStateOther = holder.getViewOrNull<ImageView>(R.id.item_private_chat_state_other)
        val flNoVideo = holder.getViewOrNull<FrameLayout>(R.id.fl_no_video_layout)

        // The row and the player (further down) are tagged with the adapter position as it was at
        // bind time.
        holder.itemView.tag = holder.adapterPosition
        // Only position 1 gets a 1:1 ratio; positions 0, 2 and every other position use 1.5.
        if (holder.adapterPosition == 1) {
            noVideo?.setmRatio(1f)
            mAVPlayer?.setmRatio(1f)
            image?.setmRatio(1f)
        } else {
            noVideo?.setmRatio(1.5f)
            mAVPlayer?.setmRatio(1.5f)
            image?.setmRatio(1.5f)
        }

        // Each Glide load is skipped when its view is missing; the avatar falls back to the
        // default head image on error.
        if (photo?.context != null) {
            Glide.with(photo.context)
                .load(data.logourl)
                .centerCrop()
                .error(R.mipmap.zj_head_n_img)
                .into(photo)
        }

        // The image for rows without video also comes from logourl; its error image depends on the
        // style flag.
        if (noVideo?.context != null) {
            Glide.with(noVideo.context)
                .load(data.logourl)
                .centerCrop()
                .error(if (BuildChannelFlags.isYoushouStyle()) R.mipmap.bg_item_list_ys else R.drawable.ic_round_error)
                .into(noVideo)
        }

        nickName?.text = data.nickname
        location?.text = data.location

        mAVPlayer?.tag = holder.adapterPosition

        // 处理点击事件
        val onClickListener = View.OnClickListener {
            listener?.onClick(data)
        }

        photo?.setOnClickListener(onClickListener)
        noVideo?.setOnClickListener(onClickListener)
        flVideo?.setOnClickListener(onClickListener)

        // Status 1 gets the free icon and 3 the busy icon; any other value clears both image views
        // with resource 0.
        if (data.status == 1) {
            ivState?.setImageResource(R.drawable.icon_private_state_free)
            ivStateOther?.setImageResource(R.drawable.icon_private_state_free)
        } else if (data.status == 3) {
            ivState?.setImageResource(R.drawable.icon_private_state_busy)
            ivStateOther?.setImageResource(R.drawable.icon_private_state_busy)
        } else {
            ivState?.setImageResource(0)
            ivStateOther?.setImageResource(0)
        }

        // 设置视频播放监听
        mAVPlayer?.setOnCompletionListener { mPlayer ->
            mPlayer.start()
        }

        // Once prepared, the player hides the thumbnail and pauses.
        mAVPlayer?.setOnPreparedListener { mp ->
            image?.visibility = View.GONE
            mp.pause()
        }

        // Resetting the flag and the player first makes sure a recycled player does not keep the
        // previous item's source.
        data.isPlayer = false
        mAVPlayer?.reset()

        // A non-empty image_url marks a row with video; the thumbnail view is still loaded from
        // logourl.
        if (!TextUtils.isEmpty(data.image_url)) {
            noVideo?.visibility = View.GONE
            mAVPlayer?.let { player ->
                playerMap.put(holder.adapterPosition, player)
            }
            image?.visibility = View.VISIBLE
            image?.let { imageView ->
                // 加载视频缩略图
                if (imageView.context != null) {
                    Glide.with(imageView.context)
                        .load(data.logourl)
                        .centerCrop()
                        .error(if (BuildChannelFlags.isYoushouStyle()) R.mipmap.bg_item_list_ys else R.drawable.ic_round_error)
                        .into(imageView)
                }
            }

            flNoVideo?.visibility = View.GONE
            flVideo?.visibility = View.VISIBLE
            // Set to true just before the check below, so this path takes the prepareAsync branch.
            data.isPlayer = true

            // An IOException from setting the source is printed, and the row keeps its video
            // layout visible.
            try {
                // 视频播放设置
                mAVPlayer?.let { playerView ->
                    playerView.runInForeground()
                    // The buffer, mute and scaling values are passed to the player view exactly as
                    // written.
                    playerView.setBufferTimeMax(2.0f)
                    playerView.setBufferSize(15)
                    playerView.setPlayerMute(1)
                    playerView.setVideoScalingMode(2)
                    playerView.setDataSource(data.image_url)

                    // 播放视频
                    if (data.isPlayer) {
                        playerView.prepareAsync()
                        playerView.start()
                    } else {
                        playerView.pause()
                        image?.visibility = View.VISIBLE
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            // 没有视频
            flNoVideo?.visibility = View.VISIBLE
            flVideo?.visibility = View.GONE
            noVideo?.visibility = View.VISIBLE
        }
    }

    /**
     * Receives the bound PrivateChat when the avatar, image or video frame is tapped.
     */
    interface ClickListener {
        fun onClick(privateChat: PrivateChat?)
    }
}
