package com.qz.rtcliveboardmodule.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qz.rtcliveboardmodule.R

/** Avatars of the users on a room's seats, shown in a room-list row. */
class RoomListWatcherAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.voice_item_room_watcher) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.iv_avatar).load(item)
    }
}
