/*
 * Turns a list of VideoEntity items into cards inflated from item_live_or_video_new and passes a
 * tapped card's entity to the ItemClickListener. The list and listener come in through the
 * constructor, and the adapter never changes the list itself. NormalViewHolder looks up its views
 * once per inflated card. onBindViewHolder then sets the text, thumbnail, visibility and
 * background of every view it uses on each bind, so a recycled card never keeps state from the
 * item it showed before.
 */
package com.qz.video.adapter_new

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.talteren.network.response.VideoEntity
import com.qz.video.app.YZBApplication
import com.qz.video.mvp.util.image.ImageLoaderHelper
import com.qz.video.utils.BuildChannelFlags
import com.rockingzoo.R

class YSRecommendAdapter(
    private var videoList: List<VideoEntity>,
    private var clickListener: ItemClickListener,
) : RecyclerView.Adapter<YSRecommendAdapter.NormalViewHolder>() {
    /**
     * Assigned in onCreateViewHolder before its only use there; onBindViewHolder never reads it.
     */
    private lateinit var context: Context

    override fun getItemCount() = videoList.size

    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        val data = videoList[position]

        // The lambda captures this position's entity and is replaced on each rebind, so a recycled
        // card always reports the entity it currently shows.
        holder.itemView.setOnClickListener { clickListener.onClick(data) }

        // Visible only when both the entity flag and the application-wide setting are true; if
        // either is false the icon is hidden.
        holder.privateChatIcon.visibility = if (data.isIs_solo_waiting && YZBApplication.getInstance()
                .isMiLiaoEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A null thumb is passed as an empty string; the corner radius is 10, and the placeholder
        // is picked by the build channel flag.
        ImageLoaderHelper.loadRoundedImage(holder.thumbView, 10, data.thumb ?: "",
            if (BuildChannelFlags.isYoushou) R.mipmap.bg_item_list_ys else R.mipmap.zj_head_n_img)

        holder.pkIcon.visibility = if (data.is_pk) View.VISIBLE else View.GONE
        holder.watchCountText.text = data.getWatch_count().toString()

        // Anchor name
        holder.anchorNameText.text = data.nickname
        // Only a vip value of exactly 1 shows the icon; 0 or any other value hides it.
        holder.guanVIcon.visibility = if (data.vip == 1) View.VISIBLE else View.GONE

        // Any non-null rp_etime shows the icon, whatever its value.
        holder.redPackIcon.visibility = if (data.rp_etime != null) View.VISIBLE else View.GONE

        // Hidden when recommend_name is null or "", shown for any other text.
        holder.customTag.visibility =
            if (data.recommend_name.isNullOrEmpty()) View.GONE else View.VISIBLE

        holder.customTag.text = data.recommend_name

        // recommend_type is compared as a string: "2" and "3" get their own backgrounds, and
        // anything else, null included, gets the custom one. The background is set even while the
        // tag is hidden.
        if (data.recommend_type == "2") {
            holder.customTag.setBackgroundResource(R.drawable.icon_tag_hot)
        } else if (data.recommend_type == "3") {
            holder.customTag.setBackgroundResource(R.drawable.icon_tag_recommand)
        } else {
            holder.customTag.setBackgroundResource(R.drawable.icon_tag_custom)
        }

        // 直播中标识
        if (data.living == 1) {
            holder.liveTagLayout.visibility = View.VISIBLE
            holder.livePayIcon.visibility = if (data.permission == 7) View.VISIBLE else View.GONE
        } else {
            holder.liveTagLayout.visibility = View.GONE
        }

        holder.titleText.text = data.title
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_live_or_video_new, parent, false)
        return NormalViewHolder(view)
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter instance.
     */
    inner class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbView: ImageView = itemView.findViewById(R.id.iv_video_thumb)
        val pkIcon: AppCompatImageView = itemView.findViewById(R.id.ic_isPk)
        val redPackIcon: AppCompatImageView = itemView.findViewById(R.id.has_popular_red_pack)
        val customTag: AppCompatTextView = itemView.findViewById(R.id.tv_custom)
        val privateChatIcon: AppCompatImageView = itemView.findViewById(R.id.iv_private_chat)
        val livePayIcon: AppCompatImageView = itemView.findViewById(R.id.iv_live_pay)
        val anchorNameText: AppCompatTextView = itemView.findViewById(R.id.tv_anchor_name)
        val watchCountText: AppCompatTextView = itemView.findViewById(R.id.tv_video_watch_count)
        val liveTagLayout: View = itemView.findViewById(R.id.ll_tag_live)
        val titleText: AppCompatTextView = itemView.findViewById(R.id.tv_video_title)
        val guanVIcon: AppCompatImageView = itemView.findViewById(R.id.iv_guanV)

        /**
         * No bind step touches tv_video_title2, so hiding it here keeps it hidden for the holder's
         * lifetime.
         */
        init {
            // 这里兼容一下
            itemView.findViewById<View>(R.id.tv_video_title2).visibility = View.GONE
        }
    }

    interface ItemClickListener {
        fun onClick(item: VideoEntity)
    }

    /**
     * Empty; it declares no members.
     */
    companion object
}
