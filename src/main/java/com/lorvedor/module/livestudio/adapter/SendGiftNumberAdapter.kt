/*
 * Fills item_send_gift_number rows with a preset's gift count and its wording, using the list held
 * by BaseQuickAdapter.
 */
package com.lorvedor.module.livestudio.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.talteren.network.bean.GiftSendingOptionsBean

/** Rows of gift-count presets: count and wording. */
class SendGiftNumberAdapter : BaseQuickAdapter<GiftSendingOptionsBean, BaseViewHolder>(R.layout.item_send_gift_number) {
    override fun convert(holder: BaseViewHolder, item: GiftSendingOptionsBean) {
        // A null desc becomes an empty string so recycled rows drop their old text; both setters
        // chain on the same holder.
        holder.setText(R.id.tv_number, item.num.toString()).setText(R.id.tv_desc, item.desc ?: "")
    }
}
