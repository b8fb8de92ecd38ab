/*
 * Binds each followed anchor to a grid cell, with the thumbnail loaded through ImageLoader2.
 */
package com.qz.video.adapter_new

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rockingzoo.R
import common.base.ui.image.loader.ImageLoader2
import com.talteren.network.bean.TabAttentionAnchorListBean.AttentionAnchor

/** Grid cells of the follow page: thumbnail, "live" badge, title and the user's nickname. */
class FollowedVideoAdapter : BaseQuickAdapter<AttentionAnchor, BaseViewHolder>(R.layout.item_followed_video) {
    override fun convert(holder: BaseViewHolder, item: AttentionAnchor) {
        ImageLoader2.load(holder.getView(R.id.iv_followed_thumb), item.thumb)
        holder.setText(R.id.tv_followed_title, item.title ?: "")
        // Falls back from nickname to name, then to an empty string.
        holder.setText(R.id.tv_followed_nickname, item.nickname ?: item.name ?: "")
        // Set both ways on each bind, so a recycled cell never keeps a previous anchor's badge.
        holder.getView<View>(R.id.tv_followed_living).visibility = if (item.isLiving) View.VISIBLE else View.GONE
    }
}
