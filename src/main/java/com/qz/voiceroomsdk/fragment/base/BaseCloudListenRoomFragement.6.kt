package com.qz.voiceroomsdk.fragment.base

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorvedor.module.livestudio.dialog.KickOutUserDialog
import com.lorvedor.module.livestudio.new_module.LiveStudioProgramFragment
import com.lorvedor.module.livestudio.util.CurrentUserHelper
import com.lorvedor.sdk.network.user.UserSession
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.RightsManagement
import com.talteren.network.livedatabus.ShutUpParameter
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.adapter.CloudListenSeatAdapter
import com.qz.voiceroomsdk.basic.SeatImageLoader
import com.qz.voiceroomsdk.bean.CloudListenSeatEntity
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.dialog.AvatarClickActionType
import com.qz.voiceroomsdk.dialog.CloudRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.CloudRoomClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.dialog.DecorateWheatDialog
import com.qz.voiceroomsdk.event.LeaveCloudRoom
import com.qz.voiceroomsdk.model.CloudListenControllerViewModel
import com.qz.voiceroomsdk.model.RoomIntent
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.view.AudioRoomRecordView
import com.qz.voiceroomsdk.view.AudioRoomRecordViewMp4
import com.qz.voiceroomsdk.view.V2MediaPlayerView
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomListener
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomService
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.CloudListenDelegate
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 云端收听房间的抽象基类Fragment
 * 用于实现云端收听房间的基本功能，包括麦位管理、音频控制、礼物发送等
 *
 * @param VM ViewModel类型，必须继承自BaseViewModel
 * @param VB ViewBinding类型，必须继承自ViewBinding
 */
abstract class BaseCloudListenRoomFragement<VM : BaseViewModel, VB : ViewBinding> : Fragment(),
    CloudListenSeatAdapter.SeatClickListener, VoiceRoomListener,
    CloudRoomApplyConnectListDialog.ApplyActionListener,
    CloudListenDelegate, DecorateWheatDialog.SelectCallback,
    AudioRoomRecordView.RecordListener {

    // ViewBinding实例，用于访问布局中的视图
    lateinit var binding: VB

    // ViewModel实例，用于处理业务逻辑
    lateinit var viewModel: VM

    // 主播信息
    private var currentUser: UserInfo? = null

    private var cloudRoomActive = false
    private var hostOnline = false
    private var autoJoin = false

    // 麦克风和音频控制相关变量
    var audioEnabled = false
    var isMicOn: Boolean = false

    // 用户和房间相关变量
    private var currentUserId: String? = null  // 当前用户ID
    protected var trtcService: VoiceRoomService? = null  // TRTC服务
    protected var seatEntities: List<CloudListenSeatEntity>? = null  // 所有麦位信息
            private var roomId: String? = null  // 房间ID

    // 主播麦位信息
    private var hostSeatIndex: Int? = null  // 主播麦位索引

    // 作者视图
    private var authorView: LiveStudioAuthorView? = null

    // 日志标签
    protected val logTag = this::class.java.simpleName

    // 云房间消息管理器
    private val cloudRoomMsgManagerLazy = injectCloudRoomMsgManager()

    // 消息ViewModel
    private val msgViewModelLazy = injectMsgViewModel()

    // 邀请用户ID列表
    private var invitedUserIds: List<String> = emptyList()

    /**
     * 房主头像点击处理
     */
    fun showClickHostHeadDialog(
        uiSeatApi: CloudListenSeatEntity?,
        ownIdentityId: RightsManagement
    ) {
        // An empty seat or missing user id falls back to ORDINARY_USER for the opponent's rights
        // below.
        val rightsManagement = uiSeatApi?.userId?.let {
            AppConfig.resolveRightsManagement(it, false)
        }
        CloudRoomClickAvatarMoreActionDialog.showRightsMenu(
            childFragmentManager,
            uiSeatApi?.userId,
            roomId,
            "对${uiSeatApi?.nickname}",
            uiSeatApi?.enableAudio!!,
            ownIdentityId = ownIdentityId,
            opponentIdentityId = rightsManagement ?: RightsManagement.ORDINARY_USER,
            (viewModel as CloudListenControllerViewModel),
            isUserAdmin = CurrentUserHelper.instance?.isManager(uiSeatApi?.userId)
        ) { seatActionParams, dialog ->
            dialog.dismissDialog()
            when (seatActionParams.type) {
                AvatarClickActionType.MUTE -> {
                    viewModel.dispatchIntent(
                        RoomIntent.MuteSound(
                            true,
                            uiSeatApi?.userId,
                            getCurrentRoomId()
                        )
                    )
                }

                AvatarClickActionType.UN_MUTE -> {
                    viewModel.dispatchIntent(
                        RoomIntent.MuteSound(
                            false,
                            uiSeatApi?.userId,
                            getCurrentRoomId()
                        )
                    )
                }

                // ALL_MUTE mutes this client's own microphone, not the tapped user; MUTE and
                // UN_MUTE target the seat user by id.
                AvatarClickActionType.ALL_MUTE -> {
                    setMicMuted(true)
                }

                AvatarClickActionType.USER_INFORMATION -> {
                    // 查看用户信息卡
                    uiSeatApi?.userId?.let { userId ->
                        val service = AutoService.loadAppModuleService()
                        service?.userShow(
                            childFragmentManager,
                            userId,
                            false,
                            uiSeatApi?.liveStealth!!
                        )
                    }
                }

                // This only takes the user off the seat. KIKE_OUT_ROOM below is the action that
                // removes them from the room.
                AvatarClickActionType.KICK_OUT_ROOM -> {
                    viewModel.dispatchIntent(
                        RoomIntent.LeaveWheat(
                            uiSeatApi?.userId,
                            false,
                            getCurrentRoomId()
                        )
                    )
                }

                AvatarClickActionType.SEND_GIFT -> {
                    // 送礼物
                    showGiftDialog()
                }

                AvatarClickActionType.REMOVE_ROOM -> {
                    // 踢出房间
                    sendChatMessage(uiSeatApi?.userId)
                }

                // The shut-up channel is shared with the user info dialog. The first argument is
                // false to prohibit and true to cancel.
                AvatarClickActionType.PROHIBITION -> {
                    LiveDataBusX.get().getChannel("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java)
                        .value = ShutUpParameter(
                        false, uiSeatApi?.userId ?: ""
                    )
                }

            AvatarClickActionType.CANCELPROHIBITION -> {
                LiveDataBusX.get().getChannel("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java)
                    .value = ShutUpParameter(
                    true, uiSeatApi?.userId ?: ""
                )
            }

            // Nothing is shown unless both the room id and the session user name are known.
            AvatarClickActionType.KIKE_OUT_ROOM -> {
                // 房间踢出用户
                getCurrentRoomId()?.let { currentRoomId ->
                    UserSession.instance?.userName?.let { currentUserName ->
                        KickOutUserDialog(
                            requireContext(),
                            currentUserName,
                            uiSeatApi?.userId ?: "",
                            currentRoomId
                        ).show()
                    }
                }
            }

            else -> {}
            }
        }
    }

    // 分页索引
    private var currentPage = 1

    private val volumeThreshold = 1

    /**
     * 设置作者视图
     */
    fun setAuthorView(view: LiveStudioAuthorView?) {
        authorView = view
    }

    /**
     * 踢人出麦
     */
    fun kickOutUser(userId: String) {
        viewModel.dispatchIntent(RoomIntent.LeaveWheat(userId, false, roomId))
    }

    /**
     * 设置贡献值
     */
    fun setContributeValue(value: String?) {
        val contributionTextView =
            binding.root.findViewById<AppCompatTextView?>(R.id.host_cloud_contribute_value)
        // A null contribution shows as "0". A layout without this view is skipped silently.
        contributionTextView?.text = value ?: "0"
    }

    /**
     * 通过SEI消息发送控麦状态
     */
      fun sendControlWheat(enabled: Boolean) {
        when (enabled) {
            // The flag is inverted on the wire: enabled true encodes 0 and enabled false encodes
            // 1.
            false -> SEIMessageManager.Companion?.encodeControlWheat(1)
            true -> SEIMessageManager.Companion?.encodeControlWheat(0)
        }
    }

    /**
     * 开始本地录制
     */

    fun startLocalRecording() {
        val recordView =
            binding.root?.findViewById<AudioRoomRecordViewMp4?>(R.id.local_record_view)
        recordView?.startRecordingSafely()
    }

    /**
     * 停止本地录制
     */

    fun stopLocalRecording() {
        val recordView =
            binding.root?.findViewById<AudioRoomRecordViewMp4?>(R.id.local_record_view)
        recordView?.stopRecording()
    }

    /**
     * 房主停止播放
     */
    fun stopMediaPlayer() {
        // This lookup has no null check, unlike the recording views, so the layout must contain
        // cloud_media_player.
        val mediaPlayerView = binding.root.findViewById<V2MediaPlayerView>(R.id.cloud_media_player)
        mediaPlayerView.stopPlayback()
    }

    // 确认退出弹框
    fun confirmHostLeaveWheat() {
        // 构建并显示自定义对话框
        CustomCenterDialog.Builder(childFragmentManager)
            .setMessage("确定要继续退出吗？")
            .setNegativeButton(
                "取消",
                null
            ) { dialog -> dialog.dismiss() }
            .setPositiveButton(
                "确定", 0
            ) { dialog ->
                dialog.dismiss()
                // 调用退出麦位
                viewModel?.dispatchIntent(RoomIntent.LeaveWheat(getHostUserInfo()?.name, false, getCurrentRoomId()))

                // 发送LeaveCloudRoom事件
                FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java)
                    .postEvent(
                        LeaveCloudRoom::class.java.name, LeaveCloudRoom(), 0
                    )
            }.build().showDialog()
    }

    /**
     * 主持人生成签名
     */
    fun generateSign(autoOrExamine: Boolean) {
        viewModel.dispatchIntent(RoomIntent.GenerateSign(roomId, autoOrExamine))
    }

    /**
     * 设置房主信息
     */
    fun setHostInfo(hostInfo: UserInfo?, hostRecord: Boolean, hostSeatIndex: Int) {
        // 保存主播信息
        this.currentUser = hostInfo
        // Each new host starts as offline, whatever the previous host's state was.
        this.hostOnline = false
        this.hostSeatIndex = hostSeatIndex

        // 更新界面显示
        binding.root.findViewById<AppCompatTextView>(R.id.atv_cloud_listen)?.
        visibility = android.view.View.GONE
        binding.root.findViewById<TextView>(R.id.tv_cloud_host_name)?.visibility =
            android.view.View.VISIBLE
        binding.root.findViewById<AppCompatTextView>(R.id.host_cloud_contribute_value)?.visibility =
            android.view.View.VISIBLE


      binding.root?.findViewById<TextView>(R.id.tv_cloud_host_name)?.text =
            currentUser?.nickname
        val currentUrl = currentUser?.logoUrl



        // 加载主播头像
        SeatImageLoader.loadImage(
            context,
            binding.root.findViewById<CircleImageView?>(R.id.img_cloud_head),
            currentUrl
        )
        // The seat adapter gets the same host object that fills the header views above.
        seatAdapter?.setHostUser(currentUser)
        // The host is matched by account name, not user id, so the auto-seat toggle shows only
        // when the host's name equals the logged-in user name; a null host name hides it.
        if (hostInfo?.name?.equals(UserSession.instance.userName) == true) {
            // 主播是当前登录用户时显示
            binding.root.findViewById<TextView>(R.id.iv_cloud_auto_wheat)?.visibility =
                android.view.View.VISIBLE
        } else {
            binding.root.findViewById<TextView>(R.id.iv_cloud_auto_wheat)?.visibility =
                android.view.View.GONE
        }
        // 隐藏连麦人数
        binding.root.findViewById<AppCompatTextView>(R.id.tv_connection_count).visibility =
            android.view.View.GONE

        // A host that is already recording turns local recording off here; false leaves the
        // current setting unchanged.
        if (hostRecord) {
            setRecordEnabled(false)
        }
        // 当前用户不在邀请列表中
        if (!invitedUserIds.contains(UserSession.instance?.userName)) {
            handleUninvitedUser()
        }
        // The refresh flag compares the local user id with the host's name, the same key
        // setHostInfo uses elsewhere.
        LiveStudioProgramFragment.sendRefreshResult(
            parentFragmentManager,
            AppLocalConfig.userId == currentUser?.name,
            currentUser?.name
        )
    }

    /**
     * 显示是否移交房间弹框
     */
    fun showTransferWheatDialog(inviteId: Int?) {
        CustomCenterDialog.Builder(childFragmentManager)
            .setMessage("主持人向你移交房间,是否接受?")
            .setNegativeButton(
                "拒绝",
                null
            ) { dialog ->
                dialog.dismiss()
                // Rejecting sends status 2 for this invite and does not need a room id.
                viewModel.dispatchIntent(
                    RoomIntent.UpdateIntentStatus(
                        inviteId, 2
                    )
                )
            }
            .setPositiveButton(
                "同意", 0
            ) { dialog ->
                dialog.dismiss()
                // Accepting sends the start request only when a room id is known; otherwise the
                // dialog just closes.
                getCurrentRoomId()?.let {
                    viewModel?.dispatchIntent(
                        RoomIntent.StartUpWheat(
                            it, "0", inviteId
                        )
                    )
                }
            }
            .build()
            .showDialog()
    }


}
