/*
 * Drives the cloud listening room screen by wiring the binding's buttons and the seat avatar to
 * mic permission requests, confirm dialogs and avatar action menus, each of which ends in a
 * RoomIntent sent to the view model or a dialog or bus post. Most click handlers check
 * ClickThrottle first, so a rapid second tap is dropped. Room callbacks from the base class react
 * by showing the disconnect dialog, leaving the room or forwarding join-request decisions as
 * intents. onViewCreated requests room info, and onRoomReleased starts collecting view model state
 * to update the auto-mic label and request a sign.
 */
package com.qz.voiceroomsdk.fragment

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.module.livestudio.dialog.KickOutUserDialog
import com.lorvedor.module.livestudio.util.CurrentUserHelper
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.ConfirmDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.AppConfig
import com.talteren.network.RightsManagement
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.talteren.network.livedatabus.ShutUpParameter
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.databinding.VsActivityCloudlistenRoomMainBinding
import com.qz.voiceroomsdk.dialog.AvatarClickActionType
import com.qz.voiceroomsdk.dialog.CloudRoomClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.dialog.CloudRoomInviteFriendDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomDisconnectVoiceDialog
import com.qz.voiceroomsdk.fragment.base.BaseCloudListenRoomFragement
import com.qz.voiceroomsdk.model.CloudListenControllerViewModel
import com.qz.voiceroomsdk.model.RoomIntent
import com.qz.voiceroomsdk.model.VoiceRoomState
import com.qz.voiceroomsdk.utils.ClickThrottle
import com.qz.voiceroomsdk.voiceroom.model.impl.base.Logger
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.flow.FlowCollector

/**
 * 云门听主页
 */
class CloudListenRoomFragment : BaseCloudListenRoomFragement<CloudListenControllerViewModel, VsActivityCloudlistenRoomMainBinding>() {


    /**
     * Read fresh on each invite so the invite dialog gets the base class's current list of invited
     * ids as invitedUserList.
     */
    private fun getInvitedUserList() = getInvitedUserIds()

    private fun getCurrentUserId() = UserSession.getUserId()


    /**
     * Called only from the ChangeModeSuccessState branch, so the base class's auto-join flag
     * follows the mode carried in that state rather than the button tap.
     */
    private fun setAutoWheatState(c: Boolean) {
        setAutoJoin(c)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CloudListenRoomFragment {
            return CloudListenRoomFragment()
        }
    }


    private fun onCloudListenClick(v: View) {
        // A true result means this tap came too soon after the previous one, and it is ignored
        // with no feedback.
        if (ClickThrottle.isDoubleClick()) {
            return
        }
        // 申请云门听
        requestMicPermissionAndApply()
    }

    private fun onAutoWheatClick(v: View) {
        if (ClickThrottle.isDoubleClick()) {
            return
        }
        // 自动上麦/审核上麦切换
        val temporaryIsAuto = !isLinkEnabled()
        val desc = if (temporaryIsAuto) "自动上麦?" else "审核上麦?"
        ConfirmDialog("是否切换到${desc}",
            childFragmentManager,
            onConfirm = {
                getViewModel().sendIntent(RoomIntent.CloudChangeMicMode(temporaryIsAuto, getRoomId()))
            }).showDialog()

    }

    private fun onControlWheatClick(v: View) {
        if (ClickThrottle.isDoubleClick()) {
            return
        }
        // 控麦/解除控麦
        val desc = if (isAudioEnabled2()) "控麦?" else "解除控麦?"
        ConfirmDialog("是否切换到${desc}",
            childFragmentManager,
            onConfirm = {
                getViewModel().handleIntent(RoomIntent.HostWheatIntent(getRoomId(), !isAudioEnabled2()))
            }).showDialog()
    }

    private fun onHeadClick(v: View) {
        val imgHead = getCurrentUser()
        // The empty-seat check runs before the throttle, so taps on an empty seat return silently
        // and never show the too-fast toast.
        if (imgHead == null || TextUtils.isEmpty(imgHead.name)) { // 当前麦位为空位置时,点击头像不响应
            return
        }
        if (ClickThrottle.isDoubleClick()) {
            ToastUtils.showShort("点击太快啦")
            return
        }
        // 头像点击
        val positionOwner = getCurrentUser()?.name == UserSession.getLoginName()
        if (positionOwner) {
            CloudRoomClickAvatarMoreActionDialog.showHostMenu(childFragmentManager,
                "房间管理",
                canInviteSpeak(),
                getViewModel(),
                { item, clickAvatarMoreActionDialog ->
                    clickAvatarMoreActionDialog.dismissDialog()
                    // MUTE and UN_MUTE target the seat user by name through sendMuteState,
                    // ALL_MUTE goes through setMicMuted(true), and any other action type does
                    // nothing.
                    when (item.type) {
                        AvatarClickActionType.MUTE -> {
                            sendMuteState(true, getCurrentUser()?.name)
                        }
                        AvatarClickActionType.UN_MUTE -> {
                            sendMuteState(false, getCurrentUser()?.name)
                        }
                        AvatarClickActionType.ALL_MUTE -> {
                            setMicMuted(true)
                        }
                        AvatarClickActionType.INVITE_FRIEND -> {
                            CloudRoomInviteFriendDialog.show(
                                childFragmentManager, getRoomId(), getCurrentUser()?.name,
                                isCloudListenInvite = true, previewModel = 1,
                                invitedUserList = getInvitedUserList()
                            )
                        }
                        // The seat user's logoUrl is read again at click time, so a null user
                        // sends a SoundLightCicle intent with a null url.
                        AvatarClickActionType.DECORATE_MICPHONE -> {
                            getViewModel().sendIntent(
                                RoomIntent.SoundLightCicle(
                                    getCurrentUser()?.logoUrl
                                )
                            )
                        }
                        else -> {

                        }
                    }

                })
        } else {
            showHostHeadDialog(getCurrentUser())
        }
    }

    private fun onConnectionApplyClick(v: View) {
        if (ClickThrottle.isDoubleClick()) {
            return
        }
        // 连麦申请
        sendApplyAction(true)
    }

    override fun initViews() {
        // The safe call means the listener is attached only when the binding holds this view; the
        // other controls are non-null binding fields.
        binding.atvCloudListen?.setOnClickListener { v ->  // 申请云门听
            this.onCloudListenClick(v)
        }
        binding.ivCloudAutoWheat.setOnClickListener { v ->  // 自动上麦/审核上麦
            this.onAutoWheatClick(v)
        }
        binding.tvCloudControlWheat.setOnClickListener { v ->  // 控麦/解除控麦
            this.onControlWheatClick(v)
        }
        binding.root.findViewById<CircleImageView>(R.id.img_cloud_head)
            .setOnClickListener { v ->  // 头像
                this.onHeadClick(v)
            }
        binding.ivCloudConnectionApply.setOnClickListener { v ->  // 连麦申请
            this.onConnectionApplyClick(v)
        }
    }


    /**
     * 麦克风权限
     */
    fun requestMicPermissionAndApply() {
        // Request code 0 is passed and never checked in the callbacks, which tell grant from
        // denial by which method runs.
        com.kongqw.permissionslibrary.XPermissionsManager.requestPermissions(
            0,
            arrayListOf(
                Manifest.permission.RECORD_AUDIO
            ), object : OnRequestPermissionsListener {
                override fun onPermissionsAuthorized(
                    requestCode: Int,
                    permissions: ArrayList<String>
                ) {
                    // StartCloud is sent only when a room id exists; with a null room id, a
                    // granted permission does nothing.
                    getRoomId()?.let {
                        getViewModel()?.sendIntent(RoomIntent.StartCloud(it, "0"))
                    }
                }

                override fun onPermissionsNoAuthorization(
                    requestCode: Int,
                    lacksPermissions: ArrayList<String>
                ) {
                    val currentUserId = getCurrentUserId()
                    // Denial only shows a toast; no intent is sent and the request is not
                    // repeated.
                    ToastUtil.showToast(requireContext(), "请授权后在申请连麦")
                }
            })
    }

    /**
     * 房主/普通成员相关操作
     */
    fun showHostHeadDialog(info: UserInfo?) {
        val currentUserId = UserSession.getLoginName()
        // The viewer's role is resolved with isWheatHost false and the target's with true; when
        // the login name or target name is null, that role falls back to ORDINARY_USER in the call
        // below.
        val currentUserRole = if (currentUserId != null) AppConfig.resolveRightsManagement(currentUserId, isWheatHost = false) else null
        val otherUserRole = info?.name?.let { AppConfig.resolveRightsManagement(it, isWheatHost = true) }
        CloudRoomClickAvatarMoreActionDialog.showRightsMenu(
            childFragmentManager,
            userId = info?.name,
            targetId = getRoomId(),
            title = "对${info?.nickname}",
            isMuted = canInviteSpeak(),
            oWnIdentity = currentUserRole ?: RightsManagement.ORDINARY_USER,
            oTherIdentity = otherUserRole ?: RightsManagement.ORDINARY_USER,
            viewModel = getViewModel(),
            isBanned = CurrentUserHelper.isUserBanned(info?.name),
            { item, clickAvatarMoreActionDialog ->
                clickAvatarMoreActionDialog.dismissDialog()
                // KICK_OUT_ROOM and KIKE_OUT_ROOM are separate types: the first sends
                // LeaveWheatIntent for the target with false, the second opens KickOutUserDialog.
                when (item.type) {
                    AvatarClickActionType.USER_INFORMATION -> {
                        // 跳转用户前提
                        info?.name?.let {
                            // Runs only when the target has a name and the module service lookup
                            // returns non-null; isHidden is true only when liveStealth is exactly
                            // true.
                            AutoService.loadAppModuleService()?.voiceuserShow(
                                childFragmentManager,
                                "", it,
                                false,
                                isHidden = info?.liveStealth == true,
                                isUserInfoDialogHasOtherOperate = true,
                                callback = null
                            )
                        }
                    }
                    /**
                     * 踢出房间
                     */
                    AvatarClickActionType.KICK_OUT_ROOM -> {
                        getViewModel().sendIntent(
                            RoomIntent.LeaveWheatIntent(
                                info?.name,
                                false,
                                getRoomId()
                            )
                        )
                    }

                    AvatarClickActionType.SEND_GIFT -> {
                        sendGiftInCloudRoom()
                    }
                    /**
                     * 禁言
                     */
                    AvatarClickActionType.PROHIBITION -> {
                        // The shut-up request is posted on the "USER_INFO_DIALOG_SHUT_UP" bus key
                        // with false here and true for cancel below; a null target name becomes an
                        // empty string.
                        LiveDataBusX.get().with(
                            "USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java
                        ).value =
                            ShutUpParameter(false, info?.name ?: "")

                    }
                    /**
                     * 取消禁言
                     */
                    AvatarClickActionType.CANCELPROHIBITION -> {
                        LiveDataBusX.get().with(
                            "USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java
                        ).value =
                            ShutUpParameter(true, info?.name ?: "")
                    }
                    /**
                     * 踢人
                     */
                    AvatarClickActionType.KIKE_OUT_ROOM -> {
                        getRoomId()?.let {
                            // Opens only when a room id exists; a null login name or target name
                            // is passed as an empty string.
                            KickOutUserDialog(
                                requireContext(),
                                UserSession.getLoginName() ?: "",
                                info?.name ?: "",
                                it
                            ).show()
                        }
                    }
                    else -> {}
                }
            }
        )
    }

    override fun onRoomExited() {


        // Failures in this callback are caught and printed instead of being thrown back to the
        // caller.
        try {
            Logger.log("dsfdsfdsfsdfds", "on exit room.")
            activity?.apply {

                // Inside apply, isFinishing is the activity's own, while childFragmentManager
                // resolves to this fragment's. The dialog shows only while the activity is still
                // running, and only non-owners also call leaveRoom; an owner stays with the dialog
                // open.
                if (!isFinishing) {
                    VoiceRoomDisconnectVoiceDialog.show(childFragmentManager, getDisconnectInfo())
                    if (!isRoomOwner()) {
                        leaveRoom()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The join request entity is forwarded unchanged; onRefuse below does the same with the reject
     * intent.
     */
    override fun onAgree(askForJoinCloudRoomEntity: AskForJoinCloudRoomEntity) {
        getViewModel().sendIntent(RoomIntent.AcceptJoinCloudRoom(askForJoinCloudRoomEntity))
    }

    override fun onUserLeft(uid: String, reason: Int) {
        try {
            Logger.log("dsfdsfdsfsdfds", "remoteUserLeaveRoomUserId ===$uid")
            // Only the local user's own departure triggers leaveRoom; other users leaving are just
            // logged, and reason is not used.
            if (uid == UserSession.getLoginName()) {
                leaveRoom()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Entries are only logged; no state or UI changes here.
     */
    override fun onUserEntered(uid: String) {
        try {
            Logger.log("dsfdsfdsfsdfds", "remoteUserEnterRoomUserId ===$uid")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRefuse(askForJoinCloudRoomEntity: AskForJoinCloudRoomEntity) {
        getViewModel().sendIntent(RoomIntent.RejectJoinCloudRoomIntent(askForJoinCloudRoomEntity))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so the base setup is done before room details are fetched again.
        requestRoomInfo()  //刷新一下房间详情
    }


    /**
     * viewLifecycleOwner throws if no view exists, so this callback must run between view creation
     * and onDestroyView.
     */
    override fun onRoomReleased() {
        // Collection is bound to the view's lifecycleScope and is cancelled with it.
        getViewModel().collectState(
            viewLifecycleOwner.lifecycleScope,
            object : FlowCollector<JetpackResult> {
                override suspend fun emit(value: JetpackResult) {
                    // Only ChangeModeSuccessState and StartCloudState change anything;
                    // LeaveWheatState and all other results are ignored.
                    when (value) {
                        is VoiceRoomState.LeaveWheatState -> {

                        }
                        is VoiceRoomState.ChangeModeSuccessState -> {
                            // The flag and the label follow value.check: true sets auto-join and
                            // shows "自动上麦", false clears it and shows "审核上麦".
                            setAutoWheatState(value.check)
                            if (value.check) {
                                binding.ivCloudAutoWheat.text = "自动上麦"
                            } else {
                                binding.ivCloudAutoWheat.text = "审核上麦"
                            }
                        }
                        /**
                         *    允许再次上麦
                         */
                        is VoiceRoomState.StartCloudState -> {
                            value.data?.let {
                                // A sign is requested with false only when the result has data and
                                // the user was not already seated before applying; an
                                // already-seated user gets no new sign.
                                if (!it.alreadyOnSeatBeforeApply) {
                                    getViewModel().sendIntent(RoomIntent.GenerateSign(getRoomId(), false))
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        )
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
