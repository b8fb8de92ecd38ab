/*
 * Binds each perk's icon resource and name into an item_svip_dialog row; the isSvip field is not
 * read here.
 */
package com.lorvedor.module.livestudio.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.SvipDialogItem

/** Perk tiles of the VIP/SVIP dialog: icon and name. */
class SvipDialogAdapter : BaseQuickAdapter<SvipDialogItem, BaseViewHolder>(R.layout.item_svip_dialog) {
    override fun convert(holder: BaseViewHolder, item: SvipDialogItem) {
        // The icon is a drawable resource id passed straight to setImageResource.
        holder.setImageResource(R.id.iv_icon, item.icon).setText(R.id.tv_name, item.name)
    }
}
