/*
 * Binds a list of VoiceRoomSeatEntity seats into a RecyclerView. Each seat gets either an occupied
 * view (name, avatar, mute icon, talk border, score) or one of three empty-seat views.
 * refreshSeats must run after the seat list changes. It recomputes whether the session user
 * already holds a seat and which seat is the first empty one, then rebinds every row, and convert
 * reads both results. Clicks go to the supplied listener with the head image and adapter position.
 * A payload bind redraws only the talk border, and getSeatLocations reports each seat's on-screen
 * center.
 */
package com.qz.voiceroomsdk.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.LogUtil
import com.qz.voiceroomsdk.basic.SeatImageLoader
import com.qz.voiceroomsdk.voiceroom.ui.entity.VoiceRoomSeatEntity

import d.v.c.animation.WaveAnimator

/**
 * anchorUserId is compared with the session user id to choose the host-style empty seats, and
 * rvSeat is read only by getSeatLocations to reach the child views.
 */
class VoiceRoomSeatAdapter(private var onItemClickListener: OnItemClickListener, private val anchorUserId: String?, private var rvSeat: RecyclerView) : BaseQuickAdapter<VoiceRoomSeatEntity, BaseViewHolder>(com.js.vsvoiceroomsdk.R.layout.vs_voiceroom_item_seat_layout, null) {

    /**
     * Stays -1 until getFirstEmptySeat finds an unused seat; convert compares it with
     * holder.layoutPosition, so -1 matches no row.
     */
    private var startChatSeatIndex = -1
    /**
     * True when some seat's userId equals the session user id; only
     * checkSelfInSeatAndAutoCancelApply writes it.
     */
    private var isSeatHost = false

    var reviewMode: Boolean = false
        set(value) {
            field = value
            // Rebinds every seat, so the start-chat seat switches between its pending-review label
            // and its normal label.
            refreshSeats()
        }

    private var seatLocations: MutableList<IntArray> = ArrayList()
    override fun convert(holder: BaseViewHolder, item: VoiceRoomSeatEntity) {
        val headImg = holder.getView<ImageView>(com.js.vsvoiceroomsdk.R.id.img_head)
        val talkView = holder.getView<ImageView>(com.js.vsvoiceroomsdk.R.id.iv_talk_border)
        val startChatView = holder.getView<TextView>(com.js.vsvoiceroomsdk.R.id.tv_start_chat)
        val nicknameView = holder.getView<TextView>(com.js.vsvoiceroomsdk.R.id.tv_name)
        val iv_mute = holder.getView<ImageView>(com.js.vsvoiceroomsdk.R.id.iv_mute)
        val score = holder.getView<TextView>(com.js.vsvoiceroomsdk.R.id.voice_contribute_value)
        holder.itemView.setOnClickListener { v: View? ->
            onItemClickListener.onItemClick(
                headImg, holder.adapterPosition
            )
        }
        LogUtil.debug("dsfadsfdsafds", "111111111111")
        // Views are recycled, so the start-chat label, talk border and score are hidden and the
        // alpha is restored before each branch sets only what it needs.
        startChatView.visibility = View.GONE
        talkView.visibility = View.GONE
        score.visibility = View.GONE
        headImg.alpha = 1.0f //    正常可见性
        if (!item.isUsed) {
            iv_mute.visibility = View.GONE
            // Only the first empty seat shows the start-chat prompt, with the user's own dimmed
            // avatar, and only for a user who is neither seated nor the anchor.
            if (holder.layoutPosition == startChatSeatIndex && !isSeatHost && (anchorUserId == null || anchorUserId != UserSession.getUserId())) {
                startChatView.visibility = View.VISIBLE
                nicknameView.text = ""
                if (reviewMode) {
                    headImg.alpha = 0.3f //    资料审核中显示
                    startChatView.text = "审核待通过"
                    startChatView.visibility = View.VISIBLE
                    startChatView.setBackgroundResource(com.js.vsvoiceroomsdk.R.color.shape_gray_radius)
                    SeatImageLoader.loadAvatar(context, headImg, UserSession.getUserAvatar())
                } else {
                    startChatView.visibility = View.VISIBLE
                    startChatView.text = "开始聊天"
                    startChatView.setBackgroundResource(com.js.vsvoiceroomsdk.R.color.shape_white_radius)
                    SeatImageLoader.loadAvatar(context, headImg, UserSession.getUserAvatar())
                    headImg.alpha = 0.3f
                }
            } else if ((anchorUserId == null || anchorUserId != UserSession.getUserId()) && !isSeatHost) {
                //普通用户状态显示加入连线
                nicknameView.text = "加入连线"
                SeatImageLoader.loadDrawable(context, headImg, com.js.vsvoiceroomsdk.R.drawable.bg_watch_seat_employ)
            } else {
                //房主空座状态显示邀请朋友
                SeatImageLoader.loadDrawable(context, headImg, com.js.vsvoiceroomsdk.R.drawable.bg_anchor_seat_employ)
                nicknameView.text = "邀请朋友"
            }
        } else {
            // An occupied seat with an empty nickname shows a placeholder name and the default
            // head. liveStealth replaces the real name and avatar with the mystery-man image.
            if (!TextUtils.isEmpty(item.nickname)) {
                if (item.liveStealth) {
                    nicknameView.text = "神秘人"
                    Glide.with(context).load(com.js.vsvoiceroomsdk.R.drawable.ic_mystery_man).into(headImg)
                } else {
                    nicknameView.text = item.nickname
                    SeatImageLoader.loadAvatarWithDefault(context, headImg, item.userAvatar, com.js.vsvoiceroomsdk.R.drawable.no_head)
                }
            } else {
                nicknameView.setText(com.js.vsvoiceroomsdk.R.string.trtcvoiceroom_tv_the_anchor_name_is_still_looking_up)
                SeatImageLoader.loadDrawable(context, headImg, com.js.vsvoiceroomsdk.R.drawable.no_head)
            }
            val isUserMute = item.isUserMute
            iv_mute.visibility = if (isUserMute) View.VISIBLE else View.GONE
            // The talk border and its wave animation run only for a seat that is talking and not
            // muted.
            if (item.isTalk && !isUserMute) {
                talkView.visibility = View.VISIBLE
                WaveAnimator.start(talkView, 1.1f)
            } else {
                talkView.visibility = View.GONE
            }
            // A null score is shown as 0.
            var num = item.score ?: 0
            score.visibility = View.VISIBLE
            score.text = num.toString()


            // Clears the flag on the data item, so a later full rebind shows no talk border unless
            // isTalk is set to true again first.
            item.isTalk = false
        }
    }

    // Screen position of every seat view, offset by half of the view's size
    fun getSeatLocations(): MutableList<IntArray> {
        // The same list is cleared and refilled on every call, so a caller holding an earlier
        // result sees it change.
        seatLocations.clear()
        var i = 0
        // Walks child indexes 0 to itemCount - 1. A missing child leaves its entry at (0, 0),
        // because the null checks skip both the location and the size offsets.
        val size = itemCount - 1
        if (i <= size) {
            var childPos = 0
            while (true) {
                val itemView = rvSeat.getChildAt(childPos)
                val intArray = intArrayOf(0, 0)
                itemView?.getLocationOnScreen(intArray)
                // A view at (100, 400) of size 80x60 yields (140, 430).
                intArray[0] += (itemView?.width ?: 0) / 2
                intArray[1] += (itemView?.height ?: 0) / 2
                seatLocations.add(intArray)
                LogUtil.debug("headViewPointRect", "22222222222222222")
                if (childPos == size) break
                childPos++
            }
        }
        return seatLocations
    }

    private fun checkSelfInSeatAndAutoCancelApply(): Boolean {
        isSeatHost = false
        for (seat in data) {
            // Keeps scanning after a match; the result is true if any seat holds the session user.
            if (seat.userId != null && seat.userId.equals(UserSession.getUserId())) {
                isSeatHost = true
            }
        }
        return isSeatHost
    }

    private fun getFirstEmptySeat() {
        // For seats used, used, empty, empty the index becomes 2; with no empty seat it stays -1.
        startChatSeatIndex = -1
        val seats = data
        var i = 0
        val size = seats.size - 1
        if (i <= size) {
            var j = 0
            while (true) {
                val seat = seats[j]
                if (!seat.isUsed) {
                    startChatSeatIndex = j
                    break
                }
                if (j == size) break
                j++
            }
        }
    }

    fun refreshSeats() {
        // Both values must be updated before notifyDataSetChanged, since convert reads them for
        // every row.
        checkSelfInSeatAndAutoCancelApply()
        getFirstEmptySeat()
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        /**
         * Receives the seat's head ImageView and the holder's adapter position at the moment of
         * the click.
         */
        fun onItemClick(view: ImageView, position: Int)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload the row gets a full bind through convert.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is read, and it must be an Int; any value other than
            // APPLY_AUDIO_NOTIFY leaves the row unchanged.
            val notifyType = payloads[0] as Int
            if (notifyType == APPLY_AUDIO_NOTIFY) {
                val talkView = holder.getView<ImageView>(com.js.vsvoiceroomsdk.R.id.iv_talk_border)
                val model = data[position]
                val isUserMute = model.isUserMute
                if (model.isTalk && !isUserMute) {
                    talkView.visibility = View.VISIBLE
                    WaveAnimator.start(talkView, 1.1f)
                } else {
                    talkView.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Payload value that triggers a refresh of only the talk border.
         */
        private val APPLY_AUDIO_NOTIFY = 1
    }

}
