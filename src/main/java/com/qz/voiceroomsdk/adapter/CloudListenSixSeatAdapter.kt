/*
 * Renders one list of up to six seat entities into a six-seat layout, filling in nicknames or
 * placeholder labels, avatars, seat numbers and scores. convert() runs on each bind: it stores the
 * six seat views in fields, resets their visuals and picks a binding path from currentUser,
 * isSelfView and isInviteEnabled. The update methods change a single indicator without a full
 * rebind: talk state, mute icons and score text. Those methods read the seat list at data[0] and
 * use the views convert() stored, so they only work after at least one bind.
 * computeSeatLocations() returns screen centres of the head views that convert() collected.
 */
package com.qz.voiceroomsdk.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res2.ColorResId
import app.res2.DrawableIds
import app.res2.ResId
import app.res2.ResLayout
import d.v.c.animation.WaveAnimator
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.LogUtil
import com.talteren.network.AppResources
import com.qz.voiceroomsdk.basic.SeatImageLoader
import com.qz.voiceroomsdk.bean.CloudListenSeatEntity
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.view.CustomSixSeatLayout
import com.qz.voiceroomsdk.view.LocalSVGAPlayerView

/**
 * Each adapter item is a whole list of seat entities rather than a single seat, so one row holds
 * all six seats. Seat clicks go to the listener with the seat's head view and a zero-based index.
 */
class CloudListenSixSeatAdapter(private val onItemClickListener: CloudListenSeatAdapter.SeatEventListener) :
    BaseQuickAdapter<List<CloudListenSeatEntity>, BaseViewHolder>(ResLayout.vs_cloud_listen_six_layout) {
    /**
     * Picks which default head image convert() loads into all six seats before any avatar is
     * applied: img_manager_show_wheat when true, img_nomal_show_wheat when false.
     */
    var isManager: Boolean = false //是不是管理员
    /**
     * When true, non-stealth empty seats in the default path show "邀请连线" instead of "加入连线". When
     * false, and the current user is someone else, convert() also calls initEmptySeat().
     */
    var isInviteEnabled: Boolean = false
    var isFreeMode: Boolean = false
    /**
     * Read by initEmptySeat() and setChatBackground(). When true, the start-chat overlay gets the
     * grey shape and the text "审核状态" instead of the white shape and "开始聊天".
     */
    var isReviewing = false //是否审核中
    /**
     * Together with a non-empty currentUser name, decides whether seats are bound from data or
     * every seat just shows the waiting placeholder. The bindSeats() parameter of the same name
     * shadows this field inside that method.
     */
    var isSelfView = false

    /**
     * Only the name property is read. An empty or null name sends convert() either to the
     * other-view labels or to the waiting placeholders. A name equal to the session user id
     * selects the self-view labels.
     */
    var currentUser: UserInfo? = null
        set(value) {
            field = value
            LogUtil.log("headViewPointRect", value.toString())
        }

    /**
     * The six lateinit seat views are assigned at the top of every convert() call. Until the first
     * bind they are uninitialised, so resetTalkViews(), updateTalkState(), updateMuteState(),
     * updateMuteViews() and updateSeatScore() throw. Those methods catch the exception and print
     * it.
     */
    lateinit var mCsCustomOne: CustomSixSeatLayout
    lateinit var mCsCustomTwo: CustomSixSeatLayout
    lateinit var mCsCustomThree: CustomSixSeatLayout
    lateinit var mCsCustomFour: CustomSixSeatLayout
    lateinit var mCsCustomFive: CustomSixSeatLayout
    lateinit var mCsCustomSix: CustomSixSeatLayout
    /**
     * Zero-based seat that initEmptySeat() decorates with the start-chat overlay. The default -1,
     * or any value outside 0..5, matches no branch, so nothing is decorated.
     */
    var seatIndex = -1

    /**
     * 针对所有主要的麦位
     * */
    private val headViews = ArrayList<ImageView>()

    /**
     * Appends without checking for duplicates, which is why convert() clears the list before
     * adding the six views.
     */
    private fun addHeadView(iv: ImageView) {
        headViews.add(iv)
    }

    /**
     * The work proceeds in order: capture views, reset alpha and overlays, refresh mute icons,
     * load the default head images, then choose a path. The path is the waiting placeholders, the
     * other-view labels, the self-view labels, or the default labels with an optional start-chat
     * seat.
     */
    override fun convert(helper: BaseViewHolder, item: List<CloudListenSeatEntity>) {
        try {
            // Reassigned on every bind so the fields always point at the views of the most
            // recently bound holder. The later update methods depend on this.
            mCsCustomOne = helper.getView(ResId.cs_custom_one)
            mCsCustomTwo = helper.getView(ResId.cs_custom_two)
            mCsCustomThree = helper.getView(ResId.cs_custom_three)
            mCsCustomFour = helper.getView(ResId.cs_custom_four)
            mCsCustomFive = helper.getView(ResId.cs_custom_five)
            mCsCustomSix = helper.getView(ResId.cs_custom_six)

            val headViewOne = mCsCustomOne.getHeadView()
            val headViewTwo = mCsCustomTwo.getHeadView()
            val headViewThree = mCsCustomThree.getHeadView()
            val headViewFour = mCsCustomFour.getHeadView()
            val headViewFive = mCsCustomFive.getHeadView()
            val headViewSix = mCsCustomSix.getHeadView()

            // Restores full opacity because initEmptySeat() dims one head view to 0.3. Without
            // this reset, a seat dimmed in an earlier bind would stay faded.
            mCsCustomOne.getHeadView()?.alpha = 1.0f
            mCsCustomTwo.getHeadView()?.alpha = 1.0f
            mCsCustomThree.getHeadView()?.alpha = 1.0f
            mCsCustomFour.getHeadView()?.alpha = 1.0f
            mCsCustomFive.getHeadView()?.alpha = 1.0f
            mCsCustomSix.getHeadView()?.alpha = 1.0f

            // Each listener passes a fixed zero-based index, 0 for the first seat through 5 for
            // the sixth, along with that seat's head view.
            mCsCustomOne.setOnClickListener { onItemClickListener.onSeatClick(mCsCustomOne.headView, 0) }
            mCsCustomTwo.setOnClickListener { onItemClickListener.onSeatClick(mCsCustomTwo.headView, 1) }
            mCsCustomThree.setOnClickListener { onItemClickListener.onSeatClick(mCsCustomThree.headView, 2) }
            mCsCustomFour.setOnClickListener { onItemClickListener.onSeatClick(mCsCustomFour.headView, 3) }
            mCsCustomFive.setOnClickListener { onItemClickListener.onSeatClick(mCsCustomFive.headView, 4) }
            mCsCustomSix.setOnClickListener { onItemClickListener.onSeatClick(mCsCustomSix.headView, 5) }

            // Hides every start-chat overlay up front. Only initEmptySeat() makes one visible
            // again, so at most one seat shows it after a bind.
            mCsCustomOne.startChatView.visibility = View.GONE
            mCsCustomTwo.startChatView.visibility = View.GONE
            mCsCustomThree.startChatView.visibility = View.GONE
            mCsCustomFour.startChatView.visibility = View.GONE
            mCsCustomFive.startChatView.visibility = View.GONE
            mCsCustomSix.startChatView.visibility = View.GONE

            //更新麦克风位置状态
            updateMuteViews()

            // Loads a default head image into every seat. bindSeats() later replaces it with the
            // user's avatar only on seats whose userId is non-empty, so empty seats keep this
            // image.
            if (isManager) {
                SeatImageLoader.loadResource(
                    context,
                    headViewOne,
                    DrawableIds.img_manager_show_wheat
                )
                SeatImageLoader.loadResource(
                    context,
                    headViewTwo,
                    DrawableIds.img_manager_show_wheat
                )
                SeatImageLoader.loadResource(
                    context,
                    headViewThree,
                    DrawableIds.img_manager_show_wheat
                )
                SeatImageLoader.loadResource(
                    context,
                    headViewFour,
                    DrawableIds.img_manager_show_wheat
                )
                SeatImageLoader.loadResource(
                    context,
                    headViewFive,
                    DrawableIds.img_manager_show_wheat
                )
                SeatImageLoader.loadResource(
                    context,
                    headViewSix,
                    DrawableIds.img_manager_show_wheat
                )
            } else {
                SeatImageLoader.loadResource(
                    context,
                    headViewOne,
                    DrawableIds.img_nomal_show_wheat
                )
                SeatImageLoader.loadResource(
                    context,
                    headViewTwo,
                    DrawableIds.img_nomal_show_wheat
                )
                SeatImageLoader.loadResource(
                    context,
                    headViewThree,
                    DrawableIds.img_nomal_show_wheat
                )
                SeatImageLoader.loadResource(
                    context,
                    headViewFour,
                    DrawableIds.img_nomal_show_wheat
                )
                SeatImageLoader.loadResource(
                    context,
                    headViewFive,
                    DrawableIds.img_nomal_show_wheat
                )
                SeatImageLoader.loadResource(
                    context,
                    headViewSix,
                    DrawableIds.img_nomal_show_wheat
                )
            }

            LogUtil.log(
                "gegegegegege ",
                "1111" + currentUser.toString() + "22222" + isInviteEnabled + "33333" + isSelfView + "isManager" + isManager
            )
            // The seats are bound from data when either isSelfView is set or currentUser has a
            // non-empty name. Otherwise every seat gets the waiting placeholder and its number.
            if (isSelfView || !TextUtils.isEmpty(currentUser?.name)) {
                // Cleared first so repeated binds do not pile up entries. After this block the
                // list holds exactly the six head views, in seat order.
                headViews.clear()
                addHeadView(mCsCustomOne.headView)
                addHeadView(mCsCustomTwo.headView)
                addHeadView(mCsCustomThree.headView)
                addHeadView(mCsCustomFour.headView)
                addHeadView(mCsCustomFive.headView)
                addHeadView(mCsCustomSix.headView)

                // Reached only when isSelfView is true and the name is empty. bindSeats() is then
                // called with isOtherView true, so every null nickname becomes "等待开厅".
                if (TextUtils.isEmpty(currentUser?.name)) {
                    bindSeats(helper, item, false, true)
                } else {
                    // When the current user's name equals the session user's id, the self-view
                    // labels are used. A null nickname shows "邀请连线", or "神秘人" for a stealth seat.
                    if (TextUtils.isEmpty(currentUser?.name) || currentUser?.name == UserSession.instance.getUserId()) {
                        bindSeats(helper, item, true)
                        LogUtil.log(
                            "gegegegegege",
                            "444444444=====" + isInviteEnabled
                        )
                    } else {
                        LogUtil.log(
                            "gegegegegege",
                            "5555555555=====" + isInviteEnabled
                        )
                        // Invite disabled and a different current user: seats are bound with the
                        // default labels, then initEmptySeat() overlays the start-chat view on
                        // seatIndex. The order matters, because initEmptySeat() hides the name
                        // that bindSeats() just made visible.
                        if (!isInviteEnabled) {
                            bindSeats(helper, item, false)
                            initEmptySeat(helper)
                            LogUtil.log(
                                "gegegegegege",
                                "111111111=====" + isInviteEnabled
                            )
                        } else {
                            LogUtil.log(
                                "gegegegegege",
                                "33333333=====" + isInviteEnabled
                            )
                            // Invite enabled: same default labelling, with "邀请连线" for non-stealth
                            // empty seats, and no start-chat overlay.
                            bindSeats(helper, item, false)
                        }
                    }
                }
            } else {
                LogUtil.log(
                    "gegegegegege  ",
                    "" + currentUser?.name + ("   " + !isSelfView)
                )
                // Unbound path. Every seat shows "等待开厅" with its one-based number, and avatars
                // remain the default head images loaded above.
                setSeatNickname(mCsCustomOne, "等待开厅");
                setSeatNickname(mCsCustomTwo, "等待开厅");
                setSeatNickname(mCsCustomThree, "等待开厅");
                setSeatNickname(mCsCustomFour, "等待开厅");
                setSeatNickname(mCsCustomFive, "等待开厅");
                setSeatNickname(mCsCustomSix, "等待开厅");

                mCsCustomOne.tvNumView.text = "1"
                mCsCustomTwo.tvNumView.text = "2"
                mCsCustomThree.tvNumView.text = "3"
                mCsCustomFour.tvNumView.text = "4"
                mCsCustomFive.tvNumView.text = "5"
                mCsCustomSix.tvNumView.text = "6"

            }

        } catch (e: Exception) {
            // Any exception stops the bind partway and is only printed, so seats already written
            // keep their new state while later ones keep what they had before.
            e.printStackTrace() // 捕获并打印异常信息
        }
    }

    /**
     * Always makes the name view visible, even for a null name. For the exact label "神秘人" it also
     * loads ic_mystery_man into the head view through Glide.
     */
    fun setSeatNickname(chatView: CustomSixSeatLayout, name: String?) {
        chatView.tvNameView.visibility = View.VISIBLE
        chatView.tvNameView.text = name
        LogUtil.log("gegegegegege", "222222222=====" + name)
        if ("神秘人" == name) {
            Glide.with(context).load(DrawableIds.ic_mystery_man).into(chatView.headView)
        }
    }

    /**
     * Walks the list with its own counter and handles only positions 0 to 5. Extra entries are
     * ignored, and seats past a shorter list keep what convert() set. A non-null nickname always
     * wins. Otherwise the label comes from isOtherView, then isSelfView, then liveStealth and
     * isInviteEnabled. Example: isOtherView false, isSelfView false, liveStealth false,
     * isInviteEnabled false, nickname null gives "加入连线".
     */
    fun bindSeats(
        helper: BaseViewHolder,
        item: List<CloudListenSeatEntity>,
        isSelfView: Boolean,
        isOtherView: Boolean? = false
    ) {
        // Looked up from the holder rather than read from the fields. In convert() these are the
        // same views, but the lookup also works when bindSeats() is called with a different
        // holder.
        val csCustomOne = helper.getView<CustomSixSeatLayout>(ResId.cs_custom_one)
        val csCustomTwo = helper.getView<CustomSixSeatLayout>(ResId.cs_custom_two)
        val csCustomThree = helper.getView<CustomSixSeatLayout>(ResId.cs_custom_three)
        val csCustomFour = helper.getView<CustomSixSeatLayout>(ResId.cs_custom_four)
        val csCustomFive = helper.getView<CustomSixSeatLayout>(ResId.cs_custom_five)
        val csCustomSix = helper.getView<CustomSixSeatLayout>(ResId.cs_custom_six)

        // Incremented at the end of each iteration, so it equals the entry's position in the list.
        var index = 0
        item.forEach { seatEntity ->
            when (index) {
                0 -> {
                    // Only the first seat's entity is logged.
                    LogUtil.log(
                        "gegegegegege",
                        "seatEntity=====" + seatEntity.toString() + "seatEntity?.name" + seatEntity.nickname
                            ?: ("大秘密liveStealth ===" + seatEntity.liveStealth)
                    )
                    // isOtherView is a nullable Boolean, so it is compared with == true. Both null
                    // and false fall through to the self-view or default checks.
                    if (isOtherView == true) {
                        setSeatNickname(
                            csCustomOne,
                            if (seatEntity.nickname != null) seatEntity.nickname else "等待开厅"
                        )
                    } else if (isSelfView) {
                        if (!seatEntity.liveStealth) {
                            setSeatNickname(
                                csCustomOne,
                                if (seatEntity.nickname != null) seatEntity.nickname else "邀请连线"
                            )
                        } else {
                            setSeatNickname(
                                csCustomOne,
                                if (seatEntity.nickname != null) seatEntity.nickname else "神秘人"
                            )
                        }
                    } else if (!seatEntity.liveStealth) {
                        if (isInviteEnabled) {
                            setSeatNickname(
                                csCustomOne,
                                if (seatEntity.nickname != null) seatEntity.nickname else "邀请连线"
                            )
                        } else {
                            setSeatNickname(
                                csCustomOne,
                                if (seatEntity.nickname != null) seatEntity.nickname else "加入连线"
                            )
                        }
                    } else {
                        setSeatNickname(
                            csCustomOne,
                            if (seatEntity.nickname != null) seatEntity.nickname else "神秘人"
                        )
                    }
                    // A non-empty userId marks the seat as occupied. That loads the avatar
                    // (no_head passed as fallback), shows the score and hides the seat number. An
                    // empty seat does the opposite.
                    if (!TextUtils.isEmpty(seatEntity.userId)) {
                        SeatImageLoader.loadUrl(
                            context,
                            csCustomOne.headView,
                            seatEntity.userAvatar,
                            DrawableIds.no_head
                        )
                        csCustomOne.contributeView.visibility = View.VISIBLE
                        csCustomOne.contributeView.text = seatEntity.score
                        csCustomOne.tvNumView.visibility = View.GONE
                    } else {
                        csCustomOne.tvNumView.visibility = View.VISIBLE
                        csCustomOne.contributeView.visibility = View.GONE
                    }
                    // The number text is written whether or not it is visible, so it is already
                    // correct when the seat later empties.
                    csCustomOne.tvNumView.text = "1"
                }

                // Second seat, same label and occupancy rules as the first, written to the two
                // layout and numbered "2".
                1 -> {
                    if (isOtherView == true) {
                        setSeatNickname(
                            csCustomTwo,
                            if (seatEntity.nickname != null) seatEntity.nickname else "等待开厅"
                        )
                    } else if (isSelfView) {
                        if (!seatEntity.liveStealth) {
                            setSeatNickname(
                                csCustomTwo,
                                if (seatEntity.nickname != null) seatEntity.nickname else "邀请连线"
                            )
                        } else {
                            setSeatNickname(
                                csCustomTwo,
                                if (seatEntity.nickname != null) seatEntity.nickname else "神秘人"
                            )
                        }
                    } else if (!seatEntity.liveStealth) {
                        if (isInviteEnabled) {
                            setSeatNickname(
                                csCustomTwo,
                                if (seatEntity.nickname != null) seatEntity.nickname else "邀请连线"
                            )
                        } else {
                            setSeatNickname(
                                csCustomTwo,
                                if (seatEntity.nickname != null) seatEntity.nickname else "加入连线"
                            )
                        }
                    } else {
                        setSeatNickname(
                            csCustomTwo,
                            if (seatEntity.nickname != null) seatEntity.nickname else "神秘人"
                        )
                    }
                    // Same occupancy test as the first seat: userId decides between showing avatar
                    // and score or showing the number.
                    if (!TextUtils.isEmpty(seatEntity.userId)) {
                        SeatImageLoader.loadUrl(
                            context,
                            csCustomTwo.headView,
                            seatEntity.userAvatar,
                            DrawableIds.no_head
                        )
                        csCustomTwo.contributeView.visibility = View.VISIBLE
                        csCustomTwo.contributeView.text = seatEntity.score
                        csCustomTwo.tvNumView.visibility = View.GONE
                    } else {
                        csCustomTwo.tvNumView.visibility = View.VISIBLE
                        csCustomTwo.contributeView.visibility = View.GONE
                    }
                    csCustomTwo.tvNumView.text = "2"
                }

                // Third seat, same rules, written to the three layout and numbered "3".
                2 -> {
                    if (isOtherView == true) {
                        setSeatNickname(
                            csCustomThree,
                            if (seatEntity.nickname != null) seatEntity.nickname else "等待开厅"
                        )
                    } else if (isSelfView) {
                        if (!seatEntity.liveStealth) {
                            setSeatNickname(
                                csCustomThree,
                                if (seatEntity.nickname != null) seatEntity.nickname else "邀请连线"
                            )
                        } else {
                            setSeatNickname(
                                csCustomThree,
                                if (seatEntity.nickname != null) seatEntity.nickname else "神秘人"
                            )
                        }
                    } else if (!seatEntity.liveStealth) {
                        if (isInviteEnabled) {
                            setSeatNickname(
                                csCustomThree,
                                if (seatEntity.nickname != null) seatEntity.nickname else "邀请连线"
                            )
                        } else {
                            setSeatNickname(
                                csCustomThree,
                                if (seatEntity.nickname != null) seatEntity.nickname else "加入连线"
                            )
                        }
                    } else {
                        setSeatNickname(
                            csCustomThree,
                            if (seatEntity.nickname != null) seatEntity.nickname else "神秘人"
                        )
                    }
                    if (!TextUtils.isEmpty(seatEntity.userId)) {
                        SeatImageLoader.loadUrl(
                            context,
                            csCustomThree.headView,
                            seatEntity.userAvatar,
                            DrawableIds.no_head
                        )
                        csCustomThree.contributeView.visibility = View.VISIBLE
                        csCustomThree.contributeView.text = seatEntity.score
                        csCustomThree.tvNumView.visibility = View.GONE
                    } else {
                        csCustomThree.tvNumView.visibility = View.VISIBLE
                        csCustomThree.contributeView.visibility = View.GONE
                    }
                    csCustomThree.tvNumView.text = "3"
                }

                // Fourth seat, same rules, written to the four layout and numbered "4".
                3 -> {
                    if (isOtherView == true) {
                        setSeatNickname(
                            csCustomFour,
                            if (seatEntity.nickname != null) seatEntity.nickname else "等待开厅"
                        )
                    } else if (isSelfView) {
                        if (!seatEntity.liveStealth) {
                            setSeatNickname(
                                csCustomFour,
                                if (seatEntity.nickname != null) seatEntity.nickname else "邀请连线"
                            )
                        } else {
                            setSeatNickname(
                                csCustomFour,
                                if (seatEntity.nickname != null) seatEntity.nickname else "神秘人"
                            )
                        }
                    } else if (!seatEntity.liveStealth) {
                        if (isInviteEnabled) {
                            setSeatNickname(
                                csCustomFour,
                                if (seatEntity.nickname != null) seatEntity.nickname else "邀请连线"
                            )
                        } else {
                            setSeatNickname(
                                csCustomFour,
                                if (seatEntity.nickname != null) seatEntity.nickname else "加入连线"
                            )
                        }
                    } else {
                        setSeatNickname(
                            csCustomFour,
                            if (seatEntity.nickname != null) seatEntity.nickname else "神秘人"
                        )
                    }
                    if (!TextUtils.isEmpty(seatEntity.userId)) {
                        SeatImageLoader.loadUrl(
                            context,
                            csCustomFour.headView,
                            seatEntity.userAvatar,
                            DrawableIds.no_head
                        )
                        csCustomFour.contributeView.visibility = View.VISIBLE
                        csCustomFour.contributeView.text = seatEntity.score
                        csCustomFour.tvNumView.visibility = View.GONE
                    } else {
                        csCustomFour.tvNumView.visibility = View.VISIBLE
                        csCustomFour.contributeView.visibility = View.GONE
                    }
                    csCustomFour.tvNumView.text = "4"
                }

                // Fifth seat, same rules, written to the five layout and numbered "5".
                4 -> {
                    if (isOtherView == true) {
                        setSeatNickname(
                            csCustomFive,
                            if (seatEntity.nickname != null) seatEntity.nickname else "等待开厅"
                        )
                    } else if (isSelfView) {
                        if (!seatEntity.liveStealth) {
                            setSeatNickname(
                                csCustomFive,
                                if (seatEntity.nickname != null) seatEntity.nickname else "邀请连线"
                            )
                        } else {
                            setSeatNickname(
                                csCustomFive,
                                if (seatEntity.nickname != null) seatEntity.nickname else "神秘人"
                            )
                        }
                    } else if (!seatEntity.liveStealth) {
                        if (isInviteEnabled) {
                            setSeatNickname(
                                csCustomFive,
                                if (seatEntity.nickname != null) seatEntity.nickname else "邀请连线"
                            )
                        } else {
                            setSeatNickname(
                                csCustomFive,
                                if (seatEntity.nickname != null) seatEntity.nickname else "加入连线"
                            )
                        }
                    } else {
                        setSeatNickname(
                            csCustomFive,
                            if (seatEntity.nickname != null) seatEntity.nickname else "神秘人"
                        )
                    }
                    if (!TextUtils.isEmpty(seatEntity.userId)) {
                        SeatImageLoader.loadUrl(
                            context,
                            csCustomFive.headView,
                            seatEntity.userAvatar,
                            DrawableIds.no_head
                        )
                        csCustomFive.contributeView.visibility = View.VISIBLE
                        csCustomFive.contributeView.text = seatEntity.score
                        csCustomFive.tvNumView.visibility = View.GONE
                    } else {
                        csCustomFive.tvNumView.visibility = View.VISIBLE
                        csCustomFive.contributeView.visibility = View.GONE
                    }
                    csCustomFive.tvNumView.text = "5"
                }

                // Sixth and last handled position. Any entity at index 6 or higher matches no
                // branch and is skipped.
                5 -> {
                    if (isOtherView == true) {
                        setSeatNickname(
                            csCustomSix,
                            if (seatEntity.nickname != null) seatEntity.nickname else "等待开厅"
                        )
                    } else if (isSelfView) {
                        if (!seatEntity.liveStealth) {
                            setSeatNickname(
                                csCustomSix,
                                if (seatEntity.nickname != null) seatEntity.nickname else "邀请连线"
                            )
                        } else {
                            setSeatNickname(
                                csCustomSix,
                                if (seatEntity.nickname != null) seatEntity.nickname else "神秘人"
                            )
                        }
                    } else if (!seatEntity.liveStealth) {
                        if (isInviteEnabled) {
                            setSeatNickname(
                                csCustomSix,
                                if (seatEntity.nickname != null) seatEntity.nickname else "邀请连线"
                            )
                        } else {
                            setSeatNickname(
                                csCustomSix,
                                if (seatEntity.nickname != null) seatEntity.nickname else "加入连线"
                            )
                        }
                    } else {
                        setSeatNickname(
                            csCustomSix,
                            if (seatEntity.nickname != null) seatEntity.nickname else "神秘人"
                        )
                    }
                    if (!TextUtils.isEmpty(seatEntity.userId)) {
                        SeatImageLoader.loadUrl(
                            context,
                            csCustomSix.headView,
                            seatEntity.userAvatar,
                            DrawableIds.no_head
                        )
                        csCustomSix.contributeView.visibility = View.VISIBLE
                        csCustomSix.contributeView.text = seatEntity.score
                        csCustomSix.tvNumView.visibility = View.GONE
                    } else {
                        csCustomSix.tvNumView.visibility = View.VISIBLE
                        csCustomSix.contributeView.visibility = View.GONE
                    }
                    csCustomSix.tvNumView.text = "6"
                }
            }
            index++
        }
    }


    /**
     * Decorates only the seat at seatIndex. It shows the start-chat overlay with review or start
     * text, hides the nickname and puts the session user's avatar in the head view at 30% opacity.
     * Nothing else changes, and convert() restores opacity on the next bind.
     */
    fun initEmptySeat(helper: BaseViewHolder) {
        when (seatIndex) {
            0 -> {
                val customSeatLayout = helper.getView<CustomSixSeatLayout>(ResId.cs_custom_one)
                setChatBackground(customSeatLayout.startChatView)
                // INVISIBLE rather than GONE keeps the name view's space, so the seat's layout
                // does not shift under the overlay.
                customSeatLayout.tvNameView.visibility = View.INVISIBLE
                if (isReviewing) {
                    setChatText(customSeatLayout.startChatView, "审核状态")
                } else {
                    setChatText(customSeatLayout.startChatView, "开始聊天")
                }
                // When UserSession.instance is null, a null URL is passed with no_head as the
                // fallback argument.
                SeatImageLoader.loadUrl(
                    context,
                    customSeatLayout.headView,
                    if (UserSession.instance != null) UserSession.instance?.avatarUrl else null,
                    DrawableIds.no_head
                )
                // The dimming lasts until the next convert(), which resets every head view to
                // alpha 1.0.
                customSeatLayout.headView?.alpha = 0.3f
            }

            1 -> {
                val customSeatLayout = helper.getView<CustomSixSeatLayout>(ResId.cs_custom_two)
                setChatBackground(customSeatLayout.startChatView)
                customSeatLayout.tvNameView.visibility = View.INVISIBLE
                if (isReviewing) {
                    setChatText(customSeatLayout.startChatView, "审核状态")
                } else {
                    setChatText(customSeatLayout.startChatView, "开始聊天")
                }
                SeatImageLoader.loadUrl(
                    context,
                    customSeatLayout.headView,
                    if (UserSession.instance != null) UserSession.instance?.avatarUrl else null,
                    DrawableIds.no_head
                )
                customSeatLayout.headView?.alpha = 0.3f
            }

            2 -> {
                val customSeatLayout = helper.getView<CustomSixSeatLayout>(ResId.cs_custom_three)
                setChatBackground(customSeatLayout.startChatView)
                customSeatLayout.tvNameView.visibility = View.INVISIBLE
                if (isReviewing) {
                    setChatText(customSeatLayout.startChatView, "审核状态")
                } else {
                    setChatText(customSeatLayout.startChatView, "开始聊天")
                }
                SeatImageLoader.loadUrl(
                    context,
                    customSeatLayout.headView,
                    if (UserSession.instance != null) UserSession.instance?.avatarUrl else null,
                    DrawableIds.no_head
                )
                customSeatLayout.headView?.alpha = 0.3f
            }

            3 -> {
                val customSeatLayout = helper.getView<CustomSixSeatLayout>(ResId.cs_custom_four)
                setChatBackground(customSeatLayout.startChatView)
                customSeatLayout.tvNameView.visibility = View.INVISIBLE
                if (isReviewing) {
                    setChatText(customSeatLayout.startChatView, "审核状态")
                } else {
                    setChatText(customSeatLayout.startChatView, "开始聊天")
                }
                SeatImageLoader.loadUrl(
                    context,
                    customSeatLayout.headView,
                    if (UserSession.instance != null) UserSession.instance?.avatarUrl else null,
                    DrawableIds.no_head
                )
                customSeatLayout.headView?.alpha = 0.3f
            }

            4 -> {
                val customSeatLayout = helper.getView<CustomSixSeatLayout>(ResId.cs_custom_five)
                setChatBackground(customSeatLayout.startChatView)
                customSeatLayout.tvNameView.visibility = View.INVISIBLE
                if (isReviewing) {
                    setChatText(customSeatLayout.startChatView, "审核状态")
                } else {
                    setChatText(customSeatLayout.startChatView, "开始聊天")
                }
                SeatImageLoader.loadUrl(
                    context,
                    customSeatLayout.headView,
                    if (UserSession.instance != null) UserSession.instance?.avatarUrl else null,
                    DrawableIds.no_head
                )
                customSeatLayout.headView?.alpha = 0.3f
            }

            5 -> {
                val customSeatLayout = helper.getView<CustomSixSeatLayout>(ResId.cs_custom_six)
                // Here the name is hidden before the background is set, the reverse of the other
                // seats. The two calls touch different views, so the result is the same.
                customSeatLayout.tvNameView.visibility = View.INVISIBLE
                setChatBackground(customSeatLayout.startChatView)
                if (isReviewing) {
                    setChatText(customSeatLayout.startChatView, "审核状态")
                } else {
                    setChatText(customSeatLayout.startChatView, "开始聊天")
                }
                SeatImageLoader.loadUrl(
                    context,
                    customSeatLayout.headView,
                    if (UserSession.instance != null) UserSession.instance?.avatarUrl else null,
                    DrawableIds.no_head
                )
                customSeatLayout.headView?.alpha = 0.3f
            }
        }
    }

    /**
     * Makes the overlay visible as well as setting its text, so callers need not change visibility
     * separately.
     */
    fun setChatText(chatView: TextView, chatDesc: String) {
        chatView.visibility = View.VISIBLE
        chatView.text = chatDesc
    }

    /**
     * The background follows isReviewing: shape_gray_radius while reviewing, shape_white_radius
     * otherwise. The view is made visible in both cases.
     */
    fun setChatBackground(chatView: TextView) {
        if (isReviewing) {
            chatView.background =
                context.resources.getDrawable(ColorResId.shape_gray_radius)
        } else {
            chatView.background =
                context.resources.getDrawable(ColorResId.shape_white_radius)
        }
        chatView.visibility = View.VISIBLE
    }

    /**
     * 获取所有麦位的坐标
     * */
    private val seatLocations = mutableListOf<IntArray>()

    /**
     * Converts each collected head view to a screen-space centre point. Example: a view at screen
     * (100, 200) with width 60 yields (130, 230). The height is never used. The same backing list
     * is returned each time and cleared on the next call, so a caller holding an earlier result
     * sees it change.
     */
    fun computeSeatLocations(): List<IntArray> {
        seatLocations.clear()
        for (headView in headViews) {
            val location = IntArray(2)
            headView.getLocationOnScreen(location)
            location[0] += headView.width / 2
            // The y offset also uses half the width, treating the head as a circle whose height
            // equals its width.
            location[1] += headView.width / 2 //y也取宽度的一半，圆的xy中心点都按宽度算

            seatLocations.add(location)
        }
        return seatLocations
    }

    /**
     * 控制说话的麦位闪烁逻辑
     * */
    fun updateTalkState(index: Int) {
        try {
            // Runs first so that only the seat passed in can end up with a visible indicator. An
            // out-of-range index still clears all seats before the lookup throws and is caught.
            resetTalkViews()//新的说话点发生变化就把所有的原始麦位都重置一下
            // The adapter's first item is the seat list. An index beyond its size throws and is
            // caught below, leaving every indicator hidden.
            val seat = data[0][index]
            val isUserMute = seat.isUserMute
            val level = seat.soundWaveUiLevel
            val isTalk = seat.isTalk
            when (index) {
                0 -> {
                    if (isTalk && !isUserMute) {
                        if (level > 0) {
                            mCsCustomOne.talkSvgView?.visibility = View.VISIBLE
                            mCsCustomOne.talkImgView?.visibility = View.GONE
                            rereshSoundCicle(mCsCustomOne.talkSvgView, level)
                        } else {
                            mCsCustomOne.talkImgView?.visibility = View.VISIBLE
                            mCsCustomOne.talkSvgView?.visibility = View.GONE
                            WaveAnimator.scale(mCsCustomOne.talkImgView, 1.1f)
                        }
                    } else {
                        mCsCustomOne.talkSvgView?.visibility = View.GONE
                        mCsCustomOne.talkImgView?.visibility = View.GONE
                    }
                }

                1 -> {
                    if (isTalk && !isUserMute) {
                        if (level > 0) {
                            mCsCustomTwo.talkSvgView?.visibility = View.VISIBLE
                            mCsCustomTwo.talkImgView?.visibility = View.GONE
                            rereshSoundCicle(mCsCustomTwo.talkSvgView, level)
                        } else {
                            mCsCustomTwo.talkImgView?.visibility = View.VISIBLE
                            mCsCustomTwo.talkSvgView?.visibility = View.GONE
                            WaveAnimator.scale(mCsCustomTwo.talkImgView, 1.1f)
                        }
                    } else {
                        mCsCustomTwo.talkSvgView?.visibility = View.GONE
                        mCsCustomTwo.talkImgView?.visibility = View.GONE
                    }
                }

                2 -> {
                    if (isTalk && !isUserMute) {
                        if (level > 0) {
                            mCsCustomThree.talkSvgView?.visibility = View.VISIBLE
                            mCsCustomThree.talkImgView?.visibility = View.GONE
                            rereshSoundCicle(mCsCustomThree.talkSvgView, level)
                        } else {
                            mCsCustomThree.talkImgView?.visibility = View.VISIBLE
                            mCsCustomThree.talkSvgView?.visibility = View.GONE
                            WaveAnimator.scale(mCsCustomThree.talkImgView, 1.1f)
                        }
                    } else {
                        mCsCustomThree.talkSvgView?.visibility = View.GONE
                        mCsCustomThree.talkImgView?.visibility = View.GONE
                    }
                }

                3 -> {
                    if (isTalk && !isUserMute) {
                        if (level > 0) {
                            mCsCustomFour.talkSvgView?.visibility = View.VISIBLE
                            mCsCustomFour.talkImgView?.visibility = View.GONE
                            rereshSoundCicle(mCsCustomFour.talkSvgView, level)
                        } else {
                            mCsCustomFour.talkImgView?.visibility = View.VISIBLE
                            mCsCustomFour.talkSvgView?.visibility = View.GONE
                            WaveAnimator.scale(mCsCustomFour.talkImgView, 1.1f)
                        }
                    } else {
                        mCsCustomFour.talkSvgView?.visibility = View.GONE
                        mCsCustomFour.talkImgView?.visibility = View.GONE
                    }
                }

                4 -> {
                    if (isTalk && !isUserMute) {
                        if (level > 0) {
                            mCsCustomFive.talkSvgView?.visibility = View.VISIBLE
                            mCsCustomFive.talkImgView?.visibility = View.GONE
                            rereshSoundCicle(mCsCustomFive.talkSvgView, level)
                        } else {
                            mCsCustomFive.talkImgView?.visibility = View.VISIBLE
                            mCsCustomFive.talkSvgView?.visibility = View.GONE
                            WaveAnimator.scale(mCsCustomFive.talkImgView, 1.1f)
                        }
                    } else {
                        mCsCustomFive.talkSvgView?.visibility = View.GONE
                        mCsCustomFive.talkImgView?.visibility = View.GONE
                    }
                }

                5 -> {
                    if (isTalk && !isUserMute) {
                        if (level > 0) {
                            mCsCustomSix.talkSvgView?.visibility = View.VISIBLE
                            mCsCustomSix.talkImgView?.visibility = View.GONE
                            rereshSoundCicle(mCsCustomSix.talkSvgView, level)
                        } else {
                            mCsCustomSix.talkImgView?.visibility = View.VISIBLE
                            mCsCustomSix.talkSvgView?.visibility = View.GONE
                            WaveAnimator.scale(mCsCustomSix.talkImgView, 1.1f)
                        }
                    } else {
                        mCsCustomSix.talkSvgView?.visibility = View.GONE
                        mCsCustomSix.talkImgView?.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace() // 捕获并打印异常信息
        }
    }

    /**
     * Hides both the image and animation indicators on all six seats. The first seat still
     * uninitialised aborts the rest and is only printed.
     */
    fun resetTalkViews() {
        try {
            mCsCustomOne.talkImgView.visibility = View.GONE
            mCsCustomTwo.talkImgView.visibility = View.GONE
            mCsCustomThree.talkImgView.visibility = View.GONE
            mCsCustomFour.talkImgView.visibility = View.GONE
            mCsCustomFive.talkImgView.visibility = View.GONE
            mCsCustomSix.talkImgView.visibility = View.GONE

            mCsCustomOne.talkSvgView.visibility = View.GONE
            mCsCustomTwo.talkSvgView.visibility = View.GONE
            mCsCustomThree.talkSvgView.visibility = View.GONE
            mCsCustomFour.talkSvgView.visibility = View.GONE
            mCsCustomFive.talkSvgView.visibility = View.GONE
            mCsCustomSix.talkSvgView.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace() // 捕获并打印异常信息
        }
    }

    /**
     * 设置音波动效的逻辑
     * */
    fun rereshSoundCicle(view: LocalSVGAPlayerView, level: Int) {
        val url = AppResources.getLevelListFileUrl("$level")
        if (!TextUtils.isEmpty(url)) {
            // The completion callback ignores both arguments, so nothing happens when playback
            // finishes.
            view.playOnce(context, url!!) { _, _ ->
            }
        } else {
            view.setBackgroundResource(DrawableIds.voice_speak_one)
            WaveAnimator.scale(view, 1.1f)
        }
    }


    /**
     * 更新静音的状态
     * */
    fun updateMuteState(position: Int) {
        try {
            val seat = data[0][position]
            val isUserMute = seat.isUserMute
            LogUtil.log("muteissss", isUserMute.toString())
            when (position) {
                0 -> mCsCustomOne.muteView.visibility = if (!isUserMute) View.INVISIBLE else View.VISIBLE
                1 -> mCsCustomTwo.muteView.visibility = if (!isUserMute) View.INVISIBLE else View.VISIBLE
                2 -> mCsCustomThree.muteView.visibility = if (!isUserMute) View.INVISIBLE else View.VISIBLE
                3 -> mCsCustomFour.muteView.visibility = if (!isUserMute) View.INVISIBLE else View.VISIBLE
                4 -> mCsCustomFive.muteView.visibility = if (!isUserMute) View.INVISIBLE else View.VISIBLE
                5 -> mCsCustomSix.muteView.visibility = if (!isUserMute) View.INVISIBLE else View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace() // 捕获并打印异常信息
        }
    }

    /*更新静音view*/
    fun updateMuteViews() {
        try {
            data[0].forEachIndexed { index, seat ->
                when (index) {
                    0 -> mCsCustomOne.muteView.visibility =
                        if (data[0][index].isUserMute) View.VISIBLE else View.INVISIBLE

                    1 -> mCsCustomTwo.muteView.visibility =
                        if (data[0][index].isUserMute) View.VISIBLE else View.INVISIBLE

                    2 -> mCsCustomThree.muteView.visibility =
                        if (data[0][index].isUserMute) View.VISIBLE else View.INVISIBLE

                    3 -> mCsCustomFour.muteView.visibility =
                        if (data[0][index].isUserMute) View.VISIBLE else View.INVISIBLE

                    4 -> mCsCustomFive.muteView.visibility =
                        if (data[0][index].isUserMute) View.VISIBLE else View.INVISIBLE

                    5 -> mCsCustomSix.muteView.visibility =
                        if (data[0][index].isUserMute) View.VISIBLE else View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace() // 捕获并打印异常信息
        }
    }

    /*更新座位贡献*/
    fun updateSeatScore(pos: Int) {
        try {
            val position = data[0][pos].score
            when (pos) {
                0 -> mCsCustomOne.contributeView?.text = position
                1 -> mCsCustomTwo.contributeView?.text = position
                2 -> mCsCustomThree.contributeView?.text = position
                3 -> mCsCustomFour.contributeView?.text = position
                4 -> mCsCustomFive.contributeView?.text = position
                5 -> mCsCustomSix.contributeView?.text = position
            }
        } catch (e: Exception) {
            e.printStackTrace() // 捕获并打印异常信息
        }
    }
}
