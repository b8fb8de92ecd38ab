package com.qz.video.adapter_new

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qz.video.bean.video2.UserVideoEntity
import com.rockingzoo.R

/**
 * Video rows of a user's page: title, and for the page's owner the permission state and the
 * operation button. Observes the page's lifecycle.
 */
class UserPageVideoAdapter(private val isSelf: Boolean) :
    BaseQuickAdapter<UserVideoEntity, BaseViewHolder>(R.layout.item_user_page_video), DefaultLifecycleObserver {

    override fun convert(holder: BaseViewHolder, item: UserVideoEntity) {
        holder.setText(R.id.tv_user_video_title, item.title ?: "")
        holder.setText(R.id.tv_video_state, when (item.permission) {
            2 -> R.string.home_video_private
            7 -> R.string.home_video_paid
            else -> R.string.home_video_public
        })
        holder.getView<View>(R.id.tv_video_state).visibility = if (isSelf) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.iv_video_operation).visibility = if (isSelf) View.VISIBLE else View.GONE
    }
}
