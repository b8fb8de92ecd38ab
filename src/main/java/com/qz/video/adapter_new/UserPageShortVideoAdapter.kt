package com.qz.video.adapter_new

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorvilio.video.bean.ShortVideoListBean
import com.rockingzoo.R
import common.base.ui.image.loader.ImageLoader2

/** Grid cells of a user page's short videos: cover and likes; on the user's own page a delete button. */
class UserPageShortVideoAdapter(private val isSelf: Boolean) :
    BaseQuickAdapter<ShortVideoListBean, BaseViewHolder>(R.layout.item_user_page_short_video) {
    override fun convert(holder: BaseViewHolder, item: ShortVideoListBean) {
        ImageLoader2.load(holder.getView<ImageView>(R.id.cover_image), item.thumb)
        holder.setText(R.id.praise, item.likeCount.toString())
        holder.getView<View>(R.id.delete).visibility = if (isSelf) View.VISIBLE else View.GONE
    }

    /** Empties the list (a first page follows). */
    fun clear() {
        setList(null)
    }
}
