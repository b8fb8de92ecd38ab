package com.qz.rtcliveboardmodule.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qz.rtcliveboardmodule.R

/** Room titles offered by the server on the prepare screen. */
class RoomTitleAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.voice_item_room_title) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_title, item)
    }
}
