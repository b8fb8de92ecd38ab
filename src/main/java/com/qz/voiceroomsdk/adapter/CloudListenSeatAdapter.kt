/*
 * Shows voice-room seats in a RecyclerView in one of two modes. In eight mode each item is a
 * CloudListenSeatEntity drawn by FollowEightLayoutProvider. In six mode the data holds a single
 * item, the whole seat list, which SixSeatLayoutProvider hands to a nested
 * CloudListenSixSeatAdapter laid out horizontally. updateSeats works out whether the session user
 * is seated and which seat is the first empty one, then either pushes these flags to the nested
 * adapter or redraws this adapter. The setters for user, manager and mode only store values;
 * nothing changes on screen until updateSeats runs or isReviewing is assigned.
 */
package com.qz.voiceroomsdk.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.LogUtil
import com.talteren.network.AppResources
import d.v.c.animation.WaveAnimator
import com.qz.voiceroomsdk.basic.SeatImageLoader
import com.qz.voiceroomsdk.bean.CloudListenSeatEntity
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.view.LocalSVGAPlayerView

class CloudListenSeatAdapter : BaseProviderMultiAdapter<Any>() {

    companion object

    /**
     * Receives the tapped avatar view and its adapter position; in six mode the same listener is
     * passed to the nested adapter.
     */
    interface SeatEventListener {
        fun onSeatClick(seatHead: ImageView?, position: Int)
    }

    /**
     * Must be set through setSeatListener before sixSeatAdapter is first read. The lazy value is
     * computed only once, so a null listener at that moment leaves the nested adapter null from
     * then on.
     */
    private var seatListener: SeatEventListener? = null
    private var seatRecyclerView: RecyclerView? = null

    /**
     * Recomputed by checkSelfSeated on each updateSeats; true when any seat's userId equals the
     * session user id.
     */
    var isSelfSeated = false
        private set
    private var isAnyUserSeated = false

    private var currentUser: UserInfo? = null
    private var isManager = false

    /**
     * Assigning this reruns updateSeats so the pending-review look shows at once; updateSeats
     * reads data, so the seats should already be set.
     */
    var isReviewing = false
        set(value) {
            field = value
            updateSeats()
        }

    /**
     * Decides both the item type and how data is read: true means data is a flat seat list, false
     * means data[0] is the seat list. setFollowEight does not redraw on its own.
     */
    private var isFollowEight = true

    private val sixSeatAdapter: CloudListenSixSeatAdapter? by lazy {
        seatListener?.let { CloudListenSixSeatAdapter(it) }
    }

    private val locations: MutableList<IntArray> = ArrayList()

    /**
     * Position of the first unused seat, or -1 when every seat is used. Eight mode compares it
     * with layoutPosition; six mode copies it to the nested adapter.
     */
    private var seatIndex = -1


    init {
        addItemProvider(SixSeatLayoutProvider())
        addItemProvider(FollowEightLayoutProvider())
    }

    inner class FollowEightLayoutProvider : BaseItemProvider<Any>() {
        override val itemViewType: Int
            get() = 1

        override val layoutId: Int
            get() = com.qz.liveroomsdk.ui.R.layout.vs_cloud_listen_eight_layout

        override fun convert(holder: BaseViewHolder, model: Any) {
            try {
                val seatHead = holder.getView<ImageView>(com.qz.liveroomsdk.ui.R.id.img_head)
                val talkImg = holder.getView<ImageView>(com.qz.liveroomsdk.ui.R.id.iv_talk_img)
                val talkSvg = holder.getView<LocalSVGAPlayerView>(com.qz.liveroomsdk.ui.R.id.iv_talk_svg)
                val tvChat = holder.getView<TextView>(com.qz.liveroomsdk.ui.R.id.tv_start_chat)
                val tvName = holder.getView<TextView>(com.qz.liveroomsdk.ui.R.id.tv_name)
                val ivMute = holder.getView<ImageView>(com.qz.liveroomsdk.ui.R.id.iv_mute)
                val tvScore = holder.getView<TextView>(com.qz.liveroomsdk.ui.R.id.atv_contribute_value)

                // Every optional view is hidden here because holders are recycled; each branch
                // below turns on only what it needs, and the early returns depend on this reset.
                tvChat.visibility = View.GONE
                talkImg.visibility = View.GONE
                talkSvg.visibility = View.GONE
                ivMute.visibility = View.GONE
                tvScore.visibility = View.GONE

                // Reset because the join-prompt branches dim the avatar to 0.3.
                seatHead.alpha = 1f
                // adapterPosition is read when the click happens, not at bind time, so it stays
                // correct after later inserts or moves.
                holder.itemView.setOnClickListener {
                    seatListener?.onSeatClick(
                        seatHead,
                        holder.adapterPosition
                    )
                }

                // The cast is inside the try, so a model that is not a seat throws, the exception
                // is caught below, and the holder keeps the views as they were reset above.
                val seat = model as CloudListenSeatEntity

                // Empty seat: a manager or normal placeholder image, then exactly one label,
                // chosen by the order of the checks below.
                if (!seat.isUsed) {
                    if (isManager) {
                        SeatImageLoader.loadDrawable(
                            context,
                            seatHead,
                            com.qz.liveroomsdk.ui.R.mipmap.img_manager_show_wheat
                        )
                    } else {
                        SeatImageLoader.loadDrawable(
                            context,
                            seatHead,
                            com.qz.liveroomsdk.ui.R.mipmap.img_nomal_show_wheat
                        )
                    }

                    // 首位空位
                    if (holder.layoutPosition == seatIndex && !isSelfSeated) {
                        // Only the first empty seat, and only while the user is not seated, shows
                        // the user's own dimmed avatar as a prompt to join.
                        if (!TextUtils.isEmpty(currentUser?.name) &&
                            !(currentUser?.name == UserSession.accessor.getUserId())
                        ) {

                            tvChat.visibility = View.VISIBLE
                            tvName.text = ""

                            // While under review the same dimmed avatar gets a gray label instead;
                            // the return skips the white label and the later name labels.
                            if (isReviewing) {
                                seatHead.alpha = 0.3f
                                tvChat.text = "审核待通过"
                                tvChat.visibility = View.VISIBLE
                                tvChat.setBackgroundResource(
                                    com.qz.liveroomsdk.ui.R.drawable.shape_gray_radius
                                )

                                SeatImageLoader.loadAvatar(
                                    context, seatHead, UserSession.accessor.getAvatar()
                                )
                                return
                            }

                            tvChat.visibility = View.VISIBLE
                            tvChat.text = "开始聊天"
                            tvChat.setBackgroundResource(
                                com.qz.liveroomsdk.ui.R.drawable.shape_white_radius
                            )

                            SeatImageLoader.loadAvatar(
                                context, seatHead, UserSession.accessor.getAvatar()
                            )

                            seatHead.alpha = 0.3f
                            return
                        }
                    }

                    // Reached when this empty seat is not the join prompt; the name label then
                    // falls through to waiting, join or invite text, in that order.
                    if (TextUtils.isEmpty(currentUser?.name) &&
                        !(currentUser?.name?.equals(UserSession.accessor.getUserId()) == true)
                    ) {
                        tvName.text = "等待开厅"
                        return
                    }

                    if (!TextUtils.isEmpty(currentUser?.name) && !(currentUser?.name == UserSession.accessor.getUserId()) && !isSelfSeated) {
                        tvName.text = "加入连线"
                        return
                    } else {
                        tvName.text = "邀请好友"
                    }

                } else {
                    // Occupied seat: a stealth user is shown with a fixed name and the mystery
                    // image instead of their own nickname and avatar.
                    if (!TextUtils.isEmpty(seat.nickname)) {
                        if (seat.liveStealth) {
                            tvName.text = "神秘人"
                            Glide.with(context)
                                .load(com.qz.liveroomsdk.ui.R.mipmap.ic_mystery_man).into(seatHead)
                        } else {
                            tvName.text = seat.nickname
                            SeatImageLoader.loadAvatarWithPlaceholder(
                                context,
                                seatHead,
                                seat.userAvatar,
                                com.qz.liveroomsdk.ui.R.mipmap.no_head
                            )
                        }
                    } else {
                        tvName.setText(com.qz.liveroomsdk.ui.R.string.trtcvoiceroom_tv_the_anchor_name_is_still_looking_up)
                    }

                    // The score is shown only for occupied seats; empty seats leave it hidden from
                    // the reset above.
                    tvScore.visibility = View.VISIBLE
                    tvScore.text = seat.score

                    val isMute = seat.isUserMute
                    ivMute.visibility = if (isMute) View.VISIBLE else View.GONE

                    val isTalk = seat.isTalk
                    val soundWaveUiLevel = seat.soundWaveUiLevel

                    LogUtil.log("dbbbbbbbb", "talk===${isTalk}mute===${isMute}")
                    // The talk indicator shows only when talking and not muted. A level above 0
                    // plays that level's SVGA file, so level 3 looks up "3", and nothing shows if
                    // the URL is empty. A level of 0 or less pulses the static image.
                    if (!isTalk || isMute) {
                        talkImg.visibility = View.GONE
                        talkSvg.visibility = View.GONE
                    } else {
                        if (soundWaveUiLevel > 0) {
                            val listSVGResUrl =
                                AppResources.instance.getLevelListFileUrl("${soundWaveUiLevel}")
                            if (!TextUtils.isEmpty(listSVGResUrl)) {
                                talkSvg.visibility = View.VISIBLE
                                talkImg.visibility = View.GONE
                                talkSvg.playOnce(context, listSVGResUrl!!) { _, _ -> }
                            }
                        } else {
                            talkImg.visibility = View.VISIBLE
                            talkSvg.visibility = View.GONE
                            WaveAnimator.pulse(talkImg, 1.2f)
                        }
                    }
                    // The talk flag is cleared on each bind, so a later redraw without a new talk
                    // update hides the indicator.
                    seat.isTalk = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class SixSeatLayoutProvider : BaseItemProvider<Any>() {
        override val itemViewType: Int
            get() = 0

        override val layoutId: Int
            get() = com.qz.liveroomsdk.ui.R.layout.vs_cloud_listen_six_adapter_layout

        override fun convert(holder: BaseViewHolder, model: Any) {
            try {
                if (model is List<*>) {
                    LogUtil.log("gegegegegege", "22222222222222222")
                    @Suppress("UNCHECKED_CAST") val list = model as MutableList<CloudListenSeatEntity>
                    // The whole seat list becomes one nested item through listOf(list), and the
                    // layout manager and adapter are assigned again on every bind.
                    sixSeatAdapter?.setList(listOf(list))
                    val recyclerView = holder.getView<RecyclerView>(
                        com.qz.liveroomsdk.ui.R.id.recyclerview_cloud_listen
                    )
                    recyclerView.layoutManager = LinearLayoutManager(
                        recyclerView.context, LinearLayoutManager.HORIZONTAL, false
                    )
                    recyclerView.adapter = sixSeatAdapter
                } else {
                    // Any model that is not a list hides the row.
                    holder.itemView.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    // 1: eight-seat layout, 0: six-seat layout
    override fun getItemType(data: List<Any>, position: Int): Int {
        // Empty data falls back to type 1; otherwise the type follows the current mode.
        return if (data.isNotEmpty()) {
            if (isFollowEight) 1 else 0
        } else {
            1
        }
    }

    /**
     * Scans every seat with no early exit; the result is also stored in isSelfSeated for the
     * providers and for updateSeats.
     */
    private fun checkSelfSeated(): Boolean {
        isSelfSeated = false
        val list =
            if (isFollowEight) data as MutableList<CloudListenSeatEntity> else (data[0] as MutableList<CloudListenSeatEntity>)
        list.forEach {
            if (it.userId != null && it.userId == UserSession.accessor.getUserId()) {
                isSelfSeated = true
            }
        }
        return isSelfSeated
    }

    /**
     * True when any seat has a non-empty userId; only six mode uses it, as the nested adapter's
     * isSelfView.
     */
    private fun checkAnyUserSeated(): Boolean {
        isAnyUserSeated = false
        val list =
            if (isFollowEight) data as MutableList<CloudListenSeatEntity> else (data[0] as MutableList<CloudListenSeatEntity>)
        list.forEach {
            if (!(TextUtils.isEmpty(it.userId))) {
                isAnyUserSeated = true
            }
        }
        return isAnyUserSeated
    }

    private fun findFirstEmptySeat() {
        seatIndex = -1
        val list =
            if (isFollowEight) data as MutableList<CloudListenSeatEntity> else (data[0] as MutableList<CloudListenSeatEntity>)
        // forEachIndexed is inline, so the return leaves findFirstEmptySeat at the first unused
        // seat. With seats used, used, empty, empty the index is 2.
        list.forEachIndexed { index, seat ->
            if (!seat.isUsed) {
                seatIndex = index
                return
            }
        }
    }

    /**
     * Six mode returns null if the nested adapter was never created; eight mode measures this
     * adapter's own children.
     */
    fun getSeatLocations(): List<IntArray>? {
        return if (!isFollowEight) {
            sixSeatAdapter?.computeSeatLocations()
        } else {
            computeChildLocations()
        }
    }

    /**
     * Walks itemCount but reads attached child views; a missing child gives (0, 0). The same list
     * instance is cleared and refilled on each call.
     */
    fun computeChildLocations(): List<IntArray> {
        locations.clear()
        val count = itemCount
        for (i in 0..count - 1) {
            val child = seatRecyclerView?.getChildAt(i)
            val childLocations = IntArray(2)
            child?.getLocationOnScreen(childLocations)
            // Each axis is offset by half the child's size on that axis. A 100x60 child at (40,
            // 300) yields (90, 330).
            childLocations[0] = childLocations[0] + ((child?.width ?: 0) / 2)
            childLocations[1] = childLocations[1] + ((child?.height ?: 0) / 2)
            locations.add(childLocations)
        }
        return locations
    }

    fun updateSeats() {
        // Both checks must run first because their results are copied to the nested adapter or
        // read during the redraw.
        checkSelfSeated()
        findFirstEmptySeat()
        if (!isFollowEight) {
            sixSeatAdapter?.isInviteEnabled = isSelfSeated
            sixSeatAdapter?.isManager = isManager
            // 麦上是否有用户
            sixSeatAdapter?.isSelfView = checkAnyUserSeated()
            sixSeatAdapter?.isReviewing = isReviewing
            // The nested adapter is always put in free mode from here.
            sixSeatAdapter?.isFreeMode = true
            sixSeatAdapter?.currentUser = currentUser
            sixSeatAdapter?.seatIndex = seatIndex
            sixSeatAdapter?.notifyDataSetChanged()
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Forwarded to the nested adapter; does nothing when that adapter is null.
     */
    fun updateMuteState(index: Int) {
        sixSeatAdapter?.updateMuteState(index)
    }


    fun updateSeatScore(index: Int) {
        sixSeatAdapter?.updateSeatScore(index)
    }

    /**
     * Only stores the user; call updateSeats for the change to show.
     */
    fun setCurrentUser(user: UserInfo?) {
        this.currentUser = user
    }

    fun setManager(isManager: Boolean) {
        this.isManager = isManager
    }

    fun setSeatListener(listener: SeatEventListener) {
        this.seatListener = listener
    }

    fun updateTalkState(index: Int) {
        sixSeatAdapter?.updateTalkState(index)
    }

    /**
     * computeChildLocations reads children from this view; if it is never set, every location
     * comes back as (0, 0).
     */
    fun setRecyclerView(rv: RecyclerView) {
        this.seatRecyclerView = rv
    }

    fun setFollowEight(isFollowEight: Boolean) {
        this.isFollowEight = isFollowEight
    }

}
