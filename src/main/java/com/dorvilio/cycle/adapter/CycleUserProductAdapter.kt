package com.dorvilio.cycle.adapter

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtavo.cycle.R
import com.talteren.network.bean.cycle.CycleDetailEntity
import common.base.ui.image.loader.ImageLoader2

/**
 * Image posts of one author: text, image pages, topic tag, star count. A tap on an image past a
 * locked post's preview runs [onLocked] with the post and its row.
 */
class CycleUserProductAdapter(list: MutableList<CycleDetailEntity>, private val onLocked: (CycleDetailEntity, Int) -> Unit) :
    BaseQuickAdapter<CycleDetailEntity, BaseViewHolder>(R.layout.item_cycle_user_product, list) {

    override fun convert(holder: BaseViewHolder, item: CycleDetailEntity) {
        ImageLoader2.loadAvatar(holder.getView<ImageView>(R.id.iv_avatar), item.userInfo?.logoUrl)
        holder.setText(R.id.tv_name, item.userInfo?.nickname)
        holder.setText(R.id.tv_content, item.text)
        holder.setText(R.id.tv_class, "#" + (item.topicTitle ?: ""))
        holder.getView<ViewPager2>(R.id.view_pager).adapter =
            CycleDetailBrowseAdapter(item.imageListUrl.orEmpty(), item.previewSize.toDouble(), item.canReadFull) {
                onLocked(item, holder.bindingAdapterPosition)
            }
        bindStar(holder, item)
    }

    /** Payload 1 / 2 (starred / not, or followed / not): only the counters are redrawn. */
    override fun convert(holder: BaseViewHolder, item: CycleDetailEntity, payloads: List<Any>) = bindStar(holder, item)

    private fun bindStar(holder: BaseViewHolder, item: CycleDetailEntity) {
        holder.setText(R.id.tv_star, item.statistics?.starCount?.toString() ?: "0")
        holder.getView<android.view.View>(R.id.tv_star).isSelected = item.star
    }
}
