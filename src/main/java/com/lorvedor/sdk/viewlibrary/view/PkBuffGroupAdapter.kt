/*
 * Binds each buff entity to an item_pk_buff row: after the base adapter's convert runs, the entity
 * is handed to the row's PkBuffItemView through setBuffTime.
 */
package com.lorvedor.sdk.viewlibrary.view

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.R
import com.talteren.network.bean.pk.LiveStudioPkBuffEntity
import com.obtavo.app_base.adapter.MyBaseQuickAdapter

/**PK buff 列表 Adapter**/
class PkBuffGroupAdapter(data: ArrayList<LiveStudioPkBuffEntity>) :
    MyBaseQuickAdapter<LiveStudioPkBuffEntity, BaseViewHolder>(
        R.layout.item_pk_buff,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: LiveStudioPkBuffEntity) {
        super.convert(holder, item)
        holder.getView<PkBuffItemView>(R.id.pk_buff_view).setBuffTime(item)
    }

}
