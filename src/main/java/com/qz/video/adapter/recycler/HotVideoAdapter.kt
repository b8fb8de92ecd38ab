/*
 * Adapter for the hot page that fills each video cell with its title and with the nickname,
 * falling back to the account name. The live badge shows only when the video is live, and null
 * texts become empty strings.
 */
package com.qz.video.adapter.recycler

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.rockingzoo.R
import com.talteren.network.response.VideoInfo

/** Video cells of the hot page (title, anchor, live badge). */
class HotVideoAdapter : MyBaseQuickAdapter<VideoInfo, BaseViewHolder>(R.layout.item_followed_video, ArrayList()) {
    override fun convert(holder: BaseViewHolder, item: VideoInfo) {
        holder.setText(R.id.tv_followed_title, item.title ?: "")
        holder.setText(R.id.tv_followed_nickname, item.nickname ?: item.name ?: "")
        holder.getView<View>(R.id.tv_followed_living).visibility = if (item.isLiving) View.VISIBLE else View.GONE
    }
}
