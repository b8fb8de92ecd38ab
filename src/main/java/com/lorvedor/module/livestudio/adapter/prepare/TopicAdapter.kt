package com.lorvedor.module.livestudio.adapter.prepare

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R

/** Topic titles offered on the prepare screen, one line each. */
class TopicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_live_prepare_topic) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_topic, item)
    }
}
