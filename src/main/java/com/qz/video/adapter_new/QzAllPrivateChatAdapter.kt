/*
 * Each cell shows the anchor's still image with the video area hidden; the click listener, which
 * may be set at any time, gets the bound bean on a tap.
 */
package com.qz.video.adapter_new

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rockingzoo.R
import com.talteren.network.bean.AllPrivateChatBean

/** The recommended anchors for a 1-to-1 call: avatar, name, place and free/busy state; a tap calls. */
class QzAllPrivateChatAdapter : BaseQuickAdapter<AllPrivateChatBean, BaseViewHolder>(R.layout.private_chat_item) {
    interface OnSoloClickListener {
        fun onSoloClick(privatechat: AllPrivateChatBean)
    }

    private var soloListener: OnSoloClickListener? = null

    fun setOnSoloClickListener(l: OnSoloClickListener) {
        soloListener = l
    }

    override fun convert(holder: BaseViewHolder, item: AllPrivateChatBean) {
        // Every cell hides the video area and shows the still-image area, so each cell shows only
        // the avatar image.
        holder.setGone(R.id.fl_video_layout, true).setGone(R.id.fl_no_video_layout, false)
            .setText(R.id.item_private_chat_nickname, item.nickname)
            .setText(R.id.item_private_chat_location, item.location)
        val image = holder.getView<ImageView>(R.id.iv_no_video)
        Glide.with(image).load(item.logoUrl).centerCrop().error(R.drawable.ic_round_error).into(image)
        holder.getView<ImageView>(R.id.item_private_chat_state_other).setImageResource(
            when (item.status) {
                1 -> R.drawable.icon_private_state_free
                3 -> R.drawable.icon_private_state_busy
                else -> 0
            })
        // A null listener ignores the tap.
        holder.itemView.setOnClickListener { soloListener?.onSoloClick(item) }
    }
}
