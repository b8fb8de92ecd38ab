package com.qz.voiceroomsdk.fragment.base

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BottomActionCustomDialog
import com.talteren.network.AppConfig
import com.talteren.network.RightsManagement
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.qz.voiceroomsdk.adapter.CloudListenSeatAdapter
import com.qz.voiceroomsdk.bean.CloudListenSeatEntity
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.dialog.AvatarClickActionType
import com.qz.voiceroomsdk.dialog.CloudRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.CloudRoomClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.dialog.CloudRoomInviteFriendDialog
import com.qz.voiceroomsdk.dialog.DecorateWheatDialog
import com.qz.voiceroomsdk.model.CloudListenControllerViewModel
import com.qz.voiceroomsdk.model.RoomIntent
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.utils.ClickThrottle
import com.qz.voiceroomsdk.view.AudioRoomRecordView
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomListener
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.CloudListenDelegate
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

abstract class BaseCloudListenRoomFragement<VM : BaseViewModel, VB : ViewBinding> : Fragment(),
    VoiceRoomListener, CloudRoomApplyConnectListDialog.ApplyActionListener,
    DecorateWheatDialog.SelectCallback, AudioRoomRecordView.RecordListener,
    CloudListenSeatAdapter.SeatClickListener, CloudListenDelegate {

    private var roomId: String? = null

    private var currentPage = 1

    private var currentUserId: String? = null

    private var currentUser: UserInfo? = null

    lateinit var mViewModel: VM

    private var applyList: ArrayList<AskForJoinCloudRoomEntity>? = null

    private val pendingMessages = mutableListOf<Any>()

    private var cloudRoomActive = false

    private var hostOnline = false

    private var autoJoin = false

    private var destroyGuard = false

    private var seatEntities: List<CloudListenSeatEntity>? = null

    private var hostSeatIndex: Int? = null

    private var isMicOn = false

    private var anchorUserId: Long? = null

    private var anchorName: String? = null

    private var seatCount = 0

    protected fun getSeatLimit(): Int = seatCount

    fun getRoomId(): Long? = anchorUserId

    fun setSpeakingAllowed(allowed: Boolean) {
        isMicOn = allowed
    }

    fun getInvitedUserIds(): List<String>? = invitedUserIds

    private var invitedUserIds: List<String>? = null

    protected fun setGuestMuted(muted: Boolean) {
        destroyGuard = muted
    }

    protected fun setHostOnline(online: Boolean) {
        hostOnline = online
    }

    fun getViewModel(): VM = mViewModel

    fun setHostManagerMuteVisible(visible: Boolean) {
        requireBinding().root.findViewById<ImageView>(com.qz.voiceroomsdk.R.id.host_manager_mute).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun onSeatClick(headView: ImageView, position: Int) {
        try {
            //防止被快速点击
            if (ClickThrottle.isDoubleClick()) return
            // An out-of-range position throws here, and the outer catch ends the click silently. A
            // null list gives a null entity, which drops to the empty-seat flow below.
            val seatEntity = seatEntities?.get(position)
            //没开厅不能查看
            val isLive = !TextUtils.isEmpty(currentUser?.name)
            //自己
            if (seatEntity != null) {
                // Only seats with a non-empty userId enter this block. A null or empty userId
                // falls through to the seat-change and apply logic after it, so the isUsed check
                // below only sees seats that carry an id.
                if (!seatEntity.userId.isNullOrEmpty()) {
                    if (seatEntity.userId == UserSession.getUserId()) {
                        CloudRoomClickAvatarMoreActionDialog.showMicMenu(
                            childFragmentManager,
                            "连线互动",
                            seatEntity.hasAudio,
                            mViewModel as CloudListenControllerViewModel
                        ) { action, dialogDismiss ->
                            dialogDismiss.dismissDialog()
                            // Other action types only close the dialog.
                            when (action.type) {
                                AvatarClickActionType.MUTE -> {
                                    sendMuteState(true, seatEntity.userId)
                                }
                                AvatarClickActionType.UN_MUTE -> {
                                    sendMuteState(false, seatEntity.userId)
                                }
                                AvatarClickActionType.TERMINATE_MIC_CONNECTION -> {
                                    mViewModel.dispatchIntent(
                                        RoomIntent.LeaveWheat(seatEntity.userId, false, currentRoomId())
                                    )
                                }
                                AvatarClickActionType.DECORATE_MICPHONE -> {
                                    mViewModel.dispatchIntent(RoomIntent.SoundLightCicle(seatEntity.userAvatar, seatEntity.userId))
                                }
                                else -> {}
                            }
                        }
                        // Own seat always returns after the menu, so the not-live check below
                        // never blocks users from their own seat.
                        return
                    }else if (!isLive) {
                        ToastUtils.u("未开厅，不可查看")
                        return
                    }
                    //现在需要看看麦上的人的信息
                    try {
                        if (seatEntity.isUsed) {
                            //显示麦上人的信息
                            if (currentUser?.name!! == UserSession.getUserId()) {
                                showSeatUserInfo(
                                    seatEntity,
                                    currentUser?.name?.let { AppConfig.resolveRightsManagement(it, true) }
                                        ?: RightsManagement.ORDINARY_USER
                                )
                                return
                            }
                            showSeatUserInfo(
                                seatEntity,
                                UserSession.getUserId()?.let {
                                    AppConfig.resolveRightsManagement(it, false)
                                } ?: RightsManagement.ORDINARY_USER
                            )
                        } else {
                            // Seat numbers given to the dialog are 1-based (position 0 becomes
                            // seat 1). A null roomId throws here and the inner catch swallows it.
                            CloudRoomInviteFriendDialog.Companion.show(
                                childFragmentManager, roomId!!, currentUser?.name, true, position + 1, seatEntities
                            )
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
            }
            // A null session id throws here; the outer catch swallows it and the click does
            // nothing.
            val ownUserId = UserSession.getUserId()!!
            val targetSeatIndex = findSeatByUserId(ownUserId)
            val targetSeat = targetSeatIndex?.seatEntity
            val currentTargetName = currentUser?.name
            val isSelfClick = isLive && currentTargetName != null && currentTargetName == ownUserId
            // Seat change is offered to the user matching currentUser.name, or to anyone already
            // seated who is not that user. Both cases require isLive.
            val isOtherSeat = isLive && targetSeat?.userId == ownUserId && currentTargetName != null && currentTargetName != ownUserId
            if (isSelfClick || isOtherSeat) {
                CloudRoomInviteFriendDialog.Companion.showForSeatChange(
                    childFragmentManager, roomId, currentTargetName, isSelfClick, position + 1, seatEntities
                ) { targetSeatPosition ->
                    mViewModel.dispatchIntent(RoomIntent.ChangeSeat(currentRoomId(), targetSeatPosition))
                }
                return
            }else if (isSeatAdapterReady()){
                ToastUtil.showToast(requireContext(), "您已经申请过了，等待审核")
                return
            } else if (isLive) {
                BottomActionCustomDialog.Builder(childFragmentManager).addAction(getString(com.qz.voiceroomsdk.R.string.trtcvoiceroom_tv_apply_for_chat)) {
                    it.dismissDialog()
                    // Unlike the dialogs, which take position + 1, the permission request gets the
                    // raw 0-based position.
                    invokeRequestPermission(position)
                }.build().showDialog()
                return
            }
            ToastUtil.showToast(requireContext(), "暂未开厅，等待主持人上麦")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUserStatusChanged(anchorId: String?, deviceOn: Boolean) {
        // Kotlin's equals on a nullable receiver is true when both sides are null, so a null
        // session id with a null name takes this branch. The matching user relays every device
        // change; everyone else relays only their own.
        if (UserSession.getUserId().equals(currentUser?.name)) {
            if (deviceOn) {
                // A null anchorId returns without sending any message.
                sendSeiMessage(SEIMessageManager.createDeviceOnMessage(anchorId ?: return))
            } else {
                sendSeiMessage(SEIMessageManager.createDeviceOffMessage(anchorId ?: return))
            }
        } else if (anchorId.equals(UserSession.getUserId())) {
            if (deviceOn) {
                sendSeiMessage(SEIMessageManager.createDeviceOnMessage(anchorId ?: return))
            } else {
                sendSeiMessage(SEIMessageManager.createDeviceOffMessage(anchorId ?: return))
            }
        }
    }
}
