/*
 * Binds one voice-room list row from a VoiceAndCloudListBean. It fills the nickname, title and
 * watch-count text, starts an asset animation, loads the avatar with Coil, and shows a stacked
 * strip of seat avatars and a category chip only when there is data for them. It also picks a
 * background tint and chip drawable from the row's position.
 */
package com.qz.rtcliveboardmodule.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.resources.view.LocalSVGAPlayerView
import com.brivatix.ui.manager.StackLayoutManager
import com.qz.rtcliveboardmodule.R
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean

class RoomListAdapter :
    BaseQuickAdapter<VoiceAndCloudListBean, BaseViewHolder>(R.layout.voice_item_voice_room_list) {
    override fun convert(holder: BaseViewHolder, item: VoiceAndCloudListBean) {
        holder.setText(
            R.id.tv_nickname,
            item.user?.nickname
        ).setText(R.id.tv_title, item.title)
            .setText(R.id.tv_count, item.watchCount.toString())

        // Playback starts on every bind, including binds of recycled rows.
        holder.getView<LocalSVGAPlayerView>(R.id.iv_svga_list).playAsset(
            "voice_list_live.svga"
        )

        val imageView = holder.getView<ImageView>(R.id.iv_avatar)
        imageView.load(item.logoUrl)

        val recyclerView = holder.getView<RecyclerView>(R.id.rv_user)
        // Rows are recycled, so visibility is set in both branches; a null or empty seat list
        // hides the strip instead of leaving the previous room's avatars on screen.
        if (item.seatLogoList.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            // A new adapter and layout manager are attached on every bind, replacing whatever the
            // recycled row held before.
            val adapter = RoomListWatcherAdapter()
            recyclerView.adapter = adapter
            recyclerView.layoutManager = StackLayoutManager(
                0,
                false,
                10,
                true
            )
            recyclerView.setHasFixedSize(true)
            adapter.setList(item.seatLogoList)
        }


        val category = holder.getView<TextView>(R.id.tv_category)
        val name = item.category?.name
        // Null and empty names both hide the chip; both branches set visibility for the same
        // recycling reason as the seat strip.
        if (name.isNullOrEmpty()) {
            category.visibility = View.GONE
        } else {
            category.visibility = View.VISIBLE
            category.text = name
        }

        // Background colours cycle through four variants by position
        val ivBg = holder.getView<ImageView>(R.id.iv_bg)
        // For example, layoutPosition 6 gives 6 % 4 = 2, the third tint and chip drawable. A
        // negative position such as RecyclerView's -1 matches no branch, so the row keeps the
        // colours it had before.
        when (holder.layoutPosition % 4) {
            0 -> {
                ivBg.setBackgroundColor(Color.parseColor("#F5FCFF"))
                category.setBackgroundResource(R.drawable.voice_bg_category)
            }
            1 -> {
                ivBg.setBackgroundColor(Color.parseColor("#FFF5FD"))
                category.setBackgroundResource(R.drawable.voice_bg_category2)
            }
            2 -> {
                ivBg.setBackgroundColor(Color.parseColor("#F5FFF7"))
                category.setBackgroundResource(R.drawable.voice_bg_category3)
            }
            3 -> {
                ivBg.setBackgroundColor(Color.parseColor("#FFFDF0"))
                category.setBackgroundResource(R.drawable.voice_bg_category4)
            }
        }


    }

}
