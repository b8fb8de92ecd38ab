/*
 * Binds each topic row from a CycleEntity: its cover loaded with rounded corners, then its title
 * and its description in the item_cycle_choose layout.
 */
package com.dorvilio.cycle.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtavo.cycle.R
import com.talteren.network.bean.cycle.CycleEntity
import common.base.ui.image.loader.ImageLoader2

/** Rows of topics to choose from: cover, title, description. */
class CycleChooseAdapter(list: MutableList<CycleEntity>) :
    BaseQuickAdapter<CycleEntity, BaseViewHolder>(R.layout.item_cycle_choose, list) {
    override fun convert(holder: BaseViewHolder, item: CycleEntity) {
        // The cover is loaded again on every bind, so each recycled row gets the current topic's
        // cover.
        ImageLoader2.loadRound(holder.getView<ImageView>(R.id.iv_cycle_cover), 8, item.coverUrl)
        holder.setText(R.id.tv_cycle_title, item.title)
        holder.setText(R.id.tv_cycle_desc, item.description)
    }
}
