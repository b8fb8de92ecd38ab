/*
 * Binds each VideoInfo into an item_live_recommend row through BaseQuickAdapter, which holds the
 * list and calls convert for every visible row.
 */
package com.lorvedor.module.livestudio.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.talteren.network.response.VideoInfo

/** Rows of the recommended-live drawer: cover, title and anchor nickname. */
class LiveRecommendAdapter : BaseQuickAdapter<VideoInfo, BaseViewHolder>(LiveStudioLayouts.item_live_recommend) {
    override fun convert(holder: BaseViewHolder, item: VideoInfo) {
        holder.setText(LiveStudioIds.tv_recommend_title, item.title ?: "")
        // The nickname falls back to name, then to an empty string, so a recycled row never keeps
        // a previous anchor's text.
        holder.setText(LiveStudioIds.tv_recommend_nickname, item.nickname ?: item.name ?: "")
        // Glide ties the load to the row view's lifecycle and replaces any earlier request on this
        // reused ImageView.
        Glide.with(holder.itemView).load(item.thumb).into(holder.getView<ImageView>(LiveStudioIds.iv_recommend_cover))
    }
}
