/*
 * A single-choice list of texts in which the adapter keeps the selected index and each row marks
 * itself selected when it is bound; the first row starts selected.
 */
package com.qz.rtcliveboardmodule.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qz.rtcliveboardmodule.R

/** Single-choice grid of texts (room categories, mic modes); the first entry starts selected. */
class RoomTypeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.voice_item_room_type) {
    private var selectedPosition = 0

    /**
     * This only stores the index; rows change their look only when they are bound again, so the
     * caller has to refresh the list after calling it.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_type, item)
        // The comparison uses the holder's current layout position, so at most one bound row is
        // selected at a time.
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
    }
}
