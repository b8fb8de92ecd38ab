/*
 * Binds each live notice's title and thumbnail, and labels its button by who is viewing the page.
 */
package com.qz.video.adapter_new

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.qz.video.bean.LiveNoticeEntity
import com.rockingzoo.R
import common.base.ui.image.loader.ImageLoader2

/** Live notices on a user's page: the owner may delete them, other users subscribe. */
class UserPageVideoNoticeAdapter(private val isSelf: Boolean) :
    MyBaseQuickAdapter<LiveNoticeEntity, BaseViewHolder>(R.layout.item_user_page_notice, ArrayList()) {

    override fun convert(holder: BaseViewHolder, item: LiveNoticeEntity) {
        holder.setText(R.id.tv_user_notice_title, item.title ?: "")
        ImageLoader2.load(holder.getView<ImageView>(R.id.iv_notice_thumb), item.thumb)
        // The owner always sees delete, whatever the subscribe value; for other users subscribe 1
        // reads subscribed and any other value subscribe.
        holder.setText(R.id.live_notice_delete_btn, when {
            isSelf -> R.string.home_notice_delete
            item.subscribe == 1 -> R.string.home_notice_subscribed
            else -> R.string.home_notice_subscribe
        })
    }
}
