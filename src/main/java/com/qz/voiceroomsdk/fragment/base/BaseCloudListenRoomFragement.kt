/*
 * Drives a cloud listening room screen: one host seat shown by its own avatar views, and guest
 * seats kept in seatEntities and drawn by CloudListenSeatAdapter. onCreate reads the room id,
 * onCreateView inflates the VB binding by reflection, and onViewCreated binds the host sound
 * views, resolves the VM by reflection, attaches the TRTC voice service and registers the
 * collectors before the pulled stream is requested. ViewModel states, the room and SDK message
 * managers, event-bus events and SEI data decoded from the pulled stream feed changes into
 * seatEntities, currentUser and applyList, which are then redrawn through the adapter or the host
 * views. The own client encodes speaking users and mute changes into SEI through sendSeiMessage
 * and joins the RTC room via generateSign when it takes a guest seat. onDestroy gives the seat
 * back and tears TRTC down unless a NO_DESTORY_PAGE event set destroyGuard first.
 * UploadCallbackListener hands an upload's outcome to the lambdas used for recorded audio.
 */
package com.qz.voiceroomsdk.fragment.base

import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.ToastUtil
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.talteren.network.bean.cloud.CloudRoomManagerEntity
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener
import com.qz.voiceroomsdk.adapter.CloudListenSeatAdapter
import com.qz.voiceroomsdk.bean.CloudIndexBean
import com.qz.voiceroomsdk.bean.CloudListenSeatEntity
import com.qz.voiceroomsdk.bean.SeatUserGifBean
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.dialog.CloudRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.DecorateWheatDialog
import com.qz.voiceroomsdk.model.RoomIntent
import com.qz.voiceroomsdk.msg.CloudRoomMsgManager
import com.qz.voiceroomsdk.msg.CloudSdkMsgManager
import com.qz.voiceroomsdk.msg.GetRoomScore
import com.qz.voiceroomsdk.msg.InviteWheatStatusManager
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.utils.ScoreFormatter
import com.qz.voiceroomsdk.view.AudioRoomRecordView
import com.qz.voiceroomsdk.view.LocalSVGAPlayerView
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomListener
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomService
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomManager
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.CloudListenDelegate
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import app.res2.ResId
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.reflect.ParameterizedType
import java.util.concurrent.CopyOnWriteArrayList
import android.Manifest
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.brivatix.common.util.JsonUtil
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.msg.VoiceRoomMsgModelRoomInDown
import com.qz.voiceroomsdk.msg.userAudioVideoStatus
import com.tencent.trtc.TRTCCloudDef
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.auto_service.ILiveStudioModuleService
import com.talteren.network.bean.cloud_event.SendGiftEvent
import com.talteren.network.bean.cloud_event.WatchToVoiceSendGiftEvent
import com.qz.voiceroomsdk.basic.SeatImageLoader
import com.qz.voiceroomsdk.bean.SoundLightCircleBean
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean
import com.qz.voiceroomsdk.view.AudioTrackMuxer
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talteren.network.AppResources
import com.qz.voiceroomsdk.event.CanCelApplyEvent
import com.qz.voiceroomsdk.event.KickOutSeatEvent
import com.qz.voiceroomsdk.event.LeaveCloudRoom
import com.qz.voiceroomsdk.view.AudioRoomRecordViewMp4
import com.qz.voiceroomsdk.view.V2MediaPlayerView
import com.brivatix.ui.dialog.BottomActionCustomDialog
import com.talteren.network.AppConfig
import com.talteren.network.RightsManagement
import com.qz.voiceroomsdk.dialog.AvatarClickActionType
import com.qz.voiceroomsdk.dialog.CloudRoomClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.dialog.CloudRoomInviteFriendDialog
import com.qz.voiceroomsdk.model.CloudListenControllerViewModel
import com.qz.voiceroomsdk.utils.ClickThrottle
import com.lorvedor.module.livestudio.dialog.KickOutUserDialog
import com.lorvedor.module.livestudio.new_module.LiveStudioProgramFragment
import com.lorvedor.module.livestudio.util.CurrentUserHelper
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.livedatabus.ShutUpParameter
import com.obtavo.app_base.lifecycle.LiveDataBusX
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import d.v.c.animation.WaveAnimator
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.net.enums.MediaModule
import java.util.ArrayList
import com.brivatix.ui.dialog.ConfirmDialog
import com.qz.voiceroomsdk.model.VoiceRoomState
import com.qz.voiceroomsdk.msg.SeatApplyEvent
import com.qz.voiceroomsdk.msg.RoomStateEvent
import com.qz.voiceroomsdk.msg.RoomInviteEvent
import com.qz.voiceroomsdk.msg.VoiceSeatStateEvent
import com.kongqw.permissionslibrary.XPermissionsManager
import com.prirara.furo.uploader.UploadParam
import com.tencent.live2.V2TXLivePlayer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The VM and VB type arguments are read back by reflection from the concrete subclass's generic
 * superclass: argument 0 in initViewModel and argument 1 in inflateBinding. A subclass must
 * therefore extend this class directly with concrete classes for both, or viewModel and binding
 * stay uninitialized. The implemented listener interfaces are how the seat adapter, the voice
 * service, the dialogs and the recorder call back into this fragment.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseCloudListenRoomFragement<VM : BaseViewModel, VB : ViewBinding> : Fragment(), CloudListenSeatAdapter.SeatEventListener, VoiceRoomListener, CloudRoomApplyConnectListDialog.ApplyActionListener,
    CloudListenDelegate, DecorateWheatDialog.SelectCallback, AudioRoomRecordView.RecordListener {

    /**
     * Logs here share the voice service's class name as their tag, so they appear together with
     * that service's own logs.
     */
    private val logTag = VoiceRoomTRTCService::class.java.name
    
    /**
     * Volume at or below this value counts as silent. For example, a TRTC volume of 21 marks a
     * seat as talking and 20 does not. onVolumeChanged uses the same cut-off to pick the speaking
     * users it sends in SEI.
     */
    private val volumeThreshold = 20
    
    /**
     * Assigned in initVoiceService during onViewCreated. Every sendCustomData, switchRole and
     * enterRoom call goes through it with a safe call, so these calls do nothing before then.
     */
    private var trtcService: VoiceRoomService? = null

    private var voiceRoomManager: VoiceRoomManager? = null

    lateinit var viewModel: VM
    
    /**
     * Read from the "roomId" argument in onCreate, with "" when the argument is missing. Most
     * intents carry it, and requestEnterRoom and sendGiftInCloudRoom return early while it is
     * null.
     */
    private var roomId: String? = null

    private var anchorName = ""

    /**
     * Stored and returned through setAnchorUserId and getAnchorUserId; nothing else in this class
     * reads it.
     */
    private var anchorUserId: Long? = null

    private var userNickname = ""

    private var currentUserId: String? = null

    /**
     * Number of guest seats, without the host seat. BusinessRoomInfoState sets it to the room's
     * seatCount minus one, so a 9-seat room gives 8. With exactly 8 the seats are laid out as a
     * 4-column grid with one item per seat; any other count uses a list holding all seats as one
     * item. Several refresh paths branch on this value.
     */
    private var seatCount = 8

    private var currentSeatIndex = 0

    /**
     * Guest seats in seat order: list position = seat number − 1, so seat 1 is at index 0.
     * initView rebuilds it with seatCount empty entities. Entities are changed in place and never
     * replaced, so the adapter keeps seeing the same objects.
     */
    private var seatEntities: MutableList<CloudListenSeatEntity>? = null

    /**
     * Despite the name, this holds the absolute cache path of the last muxed .aac recording, set
     * in onRecordComplete and returned by getHostUserId.
     */
    private var hostUserId: String? = null

    /** 主持人用户信息 */
    private var currentUser: UserInfo? = null

    /**
     * True while the own seat application waits for review. It is changed together with the
     * adapter's isReviewing flag in setApplyingSeat.
     */
    private var isApplying: Boolean = false

    /**
     * True when seats can be taken without review: set from the room's takeSeatReview flag, and by
     * CloudRoomExamineEvent when check is "0.0". isLinkEnabled exposes it.
     */
    private var autoJoin: Boolean = false

    private var isRefreshing: Boolean = false

    /**
     * Despite the name, setHostInfo stores the host's seat record id here. It is null after the
     * host leaves, and buildSeatUserGifBean uses it as the host's first record-id entry.
     */
    private var hostSeatIndex: Int? = 0

    private var isMicOn: Boolean = false

    private var isSubscribed = false

    /**
     * Set by setRefreshingAndLog. Together with audioEnabled (room owner) it decides who may see
     * and handle the apply list.
     */
    private var isCoHost: Boolean = false

    private var isRoomJoined: Boolean = false

    private var isManager: Boolean = false

    private var isHostMuted: Boolean = false

    private var isRoomClosed: Boolean = false

    private var isFirstLoad: Boolean = true

    // 延迟加载的消息管理 ViewModel
    private val cloudSdkMsgManager: CloudSdkMsgManager by viewModels()
    private val cloudRoomMsgManager: CloudRoomMsgManager by viewModels()
    private val inviteWheatStatusManager: InviteWheatStatusManager by viewModels()
    private val msgViewModel: SEIMessageManager by viewModels()
    /**
     * The adapter's data list. With 8 seats it holds each seat entity as its own item. Otherwise
     * it holds the whole seatEntities list as a single item, which the adapter draws as a row.
     * initView clears and refills it.
     */
    private val pendingMessages = mutableListOf<Any>()

    /**
     * Pending seat applications from ApplyListState. removeApplyEntry removes entries and keeps
     * the count badge equal to its size. setConnecting(false) empties it when the room switches to
     * automatic seating.
     */
    private var applyList: ArrayList<AskForJoinCloudRoomEntity>? = null

    /**
     * The lazy block always creates the adapter, so the nullable type only matters for
     * getSeatAdapter's safe calls. seatAdapter unwraps it with !!.
     */
    private val mCloudListenRoomAdapter: CloudListenSeatAdapter? by lazy {
        CloudListenSeatAdapter()
    }

    // ==================== UI 相关 ====================
    /** View Binding */
    lateinit var binding: VB

    /**
     * Passed to switchRole after a successful room entry. This class never changes it from 1.
     */
    private var currentPage = 1


    /** 管理员位的 SVG 动画与图片视图 */
    private var hostSvgPlayer: LocalSVGAPlayerView? = null
    private var hostSoundIcon: ImageView? = null

    private var authorView: LiveStudioAuthorView? = null

    /**
     * Room managers other than the host, filled from CloudRoomManagerListState and shrunk by
     * RemoveCloudRoomManagerState.
     */
    private val managerList = mutableListOf<CloudRoomManagerEntity>()

    /** 主持人头像中心的屏幕坐标 */
    private var seatLocation = IntArray(2)

    /**
     * onCreate empties this list. setHostInfo refreshes the seats whenever the own user name is
     * not in it.
     */
    private var invitedUserIds: MutableList<String> = mutableListOf()

// ==================== 初始化相关 ====================

    /** 初始化 ViewModel */
    private fun initViewModel() {
        // When the generic superclass is not parameterized, viewModel is left uninitialized and
        // the first access to it throws.
        val genericSuperclass = javaClass.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            if (genericSuperclass.actualTypeArguments.isNotEmpty()) {
                // A type argument that is not a plain Class, such as a parameterized type, falls
                // back to BaseViewModel.
                val viewModelClass = genericSuperclass.actualTypeArguments[0] as? Class<out BaseViewModel>
                    ?: BaseViewModel::class.java
                @Suppress("UNCHECKED_CAST")
                val vm = ViewModelProvider(if (shouldInterceptBack()) requireActivity() else this)[viewModelClass] as VM
                viewModel = vm
            }
        }
    }

    /** 观察公共状态（Toast、Loading 等） */
    private fun observeUiState() {
        // Collection runs in the view's lifecycleScope; requireContext throws if an event
        // arrives while the fragment is detached.
        viewModel.collectState(viewLifecycleOwner.lifecycleScope) { event ->
            when (event) {
                is JetpackResult.ShowMessage -> showMessage(event.message ?: "")
                is JetpackResult.HideLoading -> dismissLoading()
                is JetpackResult.NetError -> ToastUtil.show(requireContext(), event.error.errorMsg)
                is JetpackResult.Toast -> ToastUtil.show(requireContext(), event.message)
                else -> Unit // 其余事件不处理
            }
        }
    }


    /**
     * 清空指定麦位
     */
    private fun clearSeat(index: Int) {
        // Resets a guest seat to the empty defaults: no user, score "0", audio flags true, record
        // id 0. The index is 0-based, and an index outside the list throws from get.
        seatEntities?.get(index)?.apply {
            userId = null
            isTalk = false
            isUserMute = false
            mySelfMute = false
            isManagerMute = false
            userAvatar = null
            nickname = null
            liveStealth = false
            score = "0"
            hasAudio = true
            enableAudio = true
            seatRecordId = 0
            soundWaveUiLevel = 0
            // Only the 6-seat layout redraws here. Other callers redraw afterwards; for example,
            // the seat-down handler calls refreshSeatStatus after onUserOut.
            if (seatCount == 6) {
                mCloudListenRoomAdapter?.updateSeats()
            }
        }
    }

    /** 根据用户ID查找麦位索引 */
    private fun findSeatByUserId(userId: String?): CloudIndexBean? {
        // Returns the first seat whose userId equals the argument, with its 0-based index. Because
        // an empty seat has a null userId, passing null matches the first empty seat.
        return seatEntities?.let { seats ->
            seats.find { it.userId == userId }?.let { seat -> CloudIndexBean(seat, seats.indexOf(seat)) }
        }
    }

    /** 根据积分实体更新对应麦位的积分显示 */
    private fun updateSeatScore(score: GetRoomScore): CloudIndexBean? {
        // Matches the seat by seatRecordId, not by user. A null score is formatted from "0". The
        // index falls back to 0 only if indexOf yields null, which cannot happen once a seat is
        // found.
        return seatEntities?.find { it.seatRecordId == score.seatRecordId }?.let { seat ->
            seat.score = ScoreFormatter.format(score.score?.toString() ?: "0")
            CloudIndexBean(seat, seatEntities?.indexOf(seat) ?: 0)
        }
    }

    /** 构建麦上用户动画的展示数据 */
    private fun buildSeatUserGifBean(): SeatUserGifBean {
        // Builds parallel lists, one position per gift recipient. Guests other than the own user
        // come in seat order, and the host is then inserted at position 0. The seat record ids go
        // in seatIndexes and the 1-based seat numbers in recordes. Example: host H, A on seat 1, B
        // on seat 3, viewer A gives userIds [H, B], recordes [0, 3], and locations [host avatar
        // centre, seat location 2].
        val userIds = mutableListOf<String>()
        val recordes = mutableListOf<Int>()
        val avatars = mutableListOf<String>()
        val seatIndexes = mutableListOf<String>()
        val nicknames = mutableListOf<String>()
        val location = mutableListOf<IntArray>()
        // 各麦位在屏幕上的位置
        val seatLocations = mCloudListenRoomAdapter?.getSeatLocations()
        
        // 排除当前用户，只添加其他麦上用户
        seatEntities?.forEach { seat ->
            if (!TextUtils.isEmpty(seat.userId) && seat.userId != UserSession.instance.userId()) {
                seatIndexes.add(seat.seatRecordId.toString())
                userIds.add(seat.userId ?: "")
                recordes.add(seat.seatIndex)
                avatars.add(seat.userAvatar ?: "")
                nicknames.add(seat.nickname ?: "")
                
                // Seat numbers are 1-based, so seat 3 uses the adapter location at index 2. A
                // seatIndex of 0 or less falls back to the first location.
                if (seat.seatIndex - 1 >= 0) {
                    seatLocations?.get(seat.seatIndex - 1)?.let { location.add(it) }
                } else {
                    seatLocations?.get(0)?.let { location.add(it) }
                }
            }
        }
        
        // 主持人放在首位，位置取其头像中心
        currentUser?.name?.apply {
            // The host's name is compared with the own user id here. When the viewer is the host,
            // no host entry is added.
            if (this != UserSession.instance?.userId()) {
                userIds.add(0, this)
                recordes.add(0,0)
                hostSeatIndex?.let { seatIndexes.add(0, it.toString()) }
                avatars.add(0, currentUser?.logoUrl ?: "")
                nicknames.add(0, currentUser?.nickname ?: "")
                // The avatar centre is its top-left screen position plus half its width on both
                // axes. A 100 px avatar at (40, 300) gives (90, 350).
                val centerLocation = binding.root.findViewById<CircleImageView>(ResId.img_cloud_head)
                centerLocation.getLocationOnScreen(seatLocation)
                seatLocation[0] += centerLocation.width / 2
                seatLocation[1] += centerLocation.width / 2
                location.add(0, seatLocation)
            }
        }
        
        return SeatUserGifBean(userIds, seatIndexes, avatars, recordes, nicknames, location)
    }

    /**
     * 订阅结果处理
     */
    private fun onSubscribeResult(userId: String, isAudioRoom: Boolean, code: Int, message: String) {
        // Only code 200 counts as success. The client then switches role with currentPage, starts
        // local audio and reports EnterRoomSuccess carrying the flag that requestEnterRoom passed
        // in. Any other code reports EnterRoomFail.
        if (code == 200) {
            trtcService?.switchRole(currentPage)
            VoiceRoomTRTCService.getInstance().startLocalAudio()
            viewModel.sendIntent(RoomIntent.EnterRoomSuccess(roomId, userId, isAudioRoom))
            LogUtil.log(logTag, "远程订阅了主持人的${currentUser?.name}")
            return
        }
        viewModel.sendIntent(RoomIntent.EnterRoomFail(roomId, userId))
    }

    /**
     * 绑定管理员位的 SVG 播放器和图片
     */
    private fun bindManagerViews() {
        // Must run before any volume or SEI update touches the host sound views; onViewCreated
        // calls it first.
        hostSvgPlayer = binding.root.findViewById(ResId.iv_cloud_manager_svg)
        hostSoundIcon = binding.root.findViewById(ResId.iv_cloud_manager_img)
    }

    /**
     * 申请录音权限，授权后申请上麦
     */
    private fun requestRecordPermission(itemPos: Int) {
        // Only RECORD_AUDIO is requested. On grant, the 0-based adapter position is turned into a
        // 1-based seat number, so position 2 applies for seat "3". On denial the user is asked to
        // grant the permission and apply again.
        XPermissionsManager.requestPermissions(0, ArrayList<String>().apply {
            add("android.permission.RECORD_AUDIO")
        }, object : OnRequestPermissionsListener {
            override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                val positionMessage = "当前位置 ====" + itemPos
                getRoomId()?.let { roomId -> viewModel.dispatch(RoomIntent.StartUpWheat(roomId, (itemPos + 1).toString())) }
            }
            override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {
                ToastUtil.show(requireContext(), "请授权后在申请连麦")
            }
        })
    }







    abstract fun initViews()

    private fun setupListeners() {
    }


    private var audioEnabled2 = false
    private var audioEnabled = false


    /** 发送自己的静音状态  **/
    fun sendMuteState(muteStatus: Boolean, userId: String?) {
        LogUtil.log("myselfMuteEntity", "mute=" + muteStatus + "   userId=" + userId)
        // The resulting mute state comes back as MuteSoundState in BaseCloudObserve.
        getViewModel().dispatchIntent(RoomIntent.MuteSoundIntent(muteStatus, userId, this.roomId))

    }


    /** 更新本地 控麦状态 **/
    fun applyAudioState(enabled: Boolean, updateUi: Boolean) {
        // audioEnabled2 is the room-wide mic control state. RoomInfoState calls this with updateUi
        // true, which only refreshes the control icon. CloudListenSoundChange passes false, which
        // also makes a seated own user follow the new state through updateLocalAudio.
        LogUtil.log("enableAudio1111111", enabled.toString())
        audioEnabled2 = enabled
        // The control label switches between its two texts with the enabled state.
        binding.root.findViewById<TextView>(R.id.tv_cloud_control_wheat).text = if (enabled) "控麦" else "解除控麦"
        if (updateUi) {
            updateWheatControl(enabled)
        } else {
            updateWheatControl(enabled)
            updateLocalAudio(enabled)
        }


    }

    /** 主播 申请 控麦  **/
    fun updateApplyButton() {

        // Only the room owner (audioEnabled) or a co-host is affected. With a host on seat, the
        // apply icon and the mic-control label are shown; without one they are hidden. For other
        // users nothing changes.
        if (audioEnabled || isCoHost) {
            if (!TextUtils.isEmpty(currentUser?.name)) {
                binding?.root?.findViewById<ImageView>(R.id.iv_cloud_connection_apply)!!.visibility = View.VISIBLE
                binding?.root?.findViewById<TextView>(R.id.tv_cloud_control_wheat)!!.visibility = View.VISIBLE

            }else{
                binding?.root?.findViewById<ImageView>(R.id.iv_cloud_connection_apply)!!.visibility = View.GONE
                binding?.root?.findViewById<TextView>(R.id.tv_cloud_control_wheat)!!.visibility = View.GONE

            }
        }

    }

    fun updateWheatControl(audioEnabled: Boolean) {
        LogUtil.log("enableAudio2222", audioEnabled.toString())
        // The host's mic-control marker appears only when mic control is off and a host is on
        // seat; in every other case it is hidden.
        if (!audioEnabled && !TextUtils.isEmpty(currentUser?.name)) {
            binding.root.findViewById<ImageView>(R.id.host_manager_control_wheat).visibility = View.VISIBLE
        } else {
            binding.root.findViewById<ImageView>(R.id.host_manager_control_wheat).visibility =
                View.GONE
        }

    }


    /** 其他人 静音(包括自己)   **/
    fun updateSeatMute(userId: String?, muted: Boolean) {
        // An id equal to the host's name only toggles the host's mute icon. muted true means the
        // seat shows as muted and its talk flag is cleared.
        if (userId != null && userId == currentUser?.name) {
            setHostManagerMuteVisible(muted)

            return
        }
        seatEntities?.let { entities ->
            var index = 0
            entities.forEachIndexed { i, seat ->
                if (seat.userId != null && seat.userId == userId) {
                    index = i
                    seat.isUserMute = muted
                    seat.isTalk = false
                }

            }
            // index keeps the last matching seat and is 0 when none matches, so a miss still
            // redraws seat 1. The 8-seat grid redraws the item; the list layout updates the mute
            // and talk views in place.
            if (seatCount == 8) {
                getSeatAdapter()?.notifyItemChanged(index)
            } else {
                getSeatAdapter()?.updateMuteState(index)
                getSeatAdapter()?.updateTalkState(index)
            }
        }
    }


    /**
     * Users above volumeThreshold in the latest volume callback. The copy-on-write list can be
     * iterated while it is being changed. onCreate replaces it and sendMeiWhenAllowed reads it.
     */
    private  var pendingUserIds =  CopyOnWriteArrayList<String>()



    /** 收集正在说话的用户，通过 SEI 发送 **/
    override fun onVolumeChanged(list: List<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        // Rebuilds pendingUserIds from the callback without duplicates: volumes [A:35, B:10, A:50]
        // leave [A]. When anyone speaks, their ids are encoded and sent in SEI. The same list then
        // drives the local seat and host talk views.
        LogUtil.log(logTag, "userVolumes= " + JsonUtil.toJson(list))
        list?.let {
            pendingUserIds.clear()
            it.forEach { volumeInfo ->
                if (volumeInfo != null) {
                    if (volumeInfo.volume > volumeThreshold) {
                        if (!pendingUserIds.contains(volumeInfo.userId)) {
                            pendingUserIds.add(volumeInfo.userId)
                        }
                    }
                }
            }
        }
        if (!pendingUserIds.isNullOrEmpty()) {
            // Enabled on the voice service before the speaking-user SEI is sent.
            VoiceRoomTRTCService.getInstance().enableBlackStream(true)
            val data = SEIMessageManager.encodeSpeakingUsers(pendingUserIds)
            sendSeiMessage(data)
        }
        list?.let { updateVolumeLevels(it) }
    }


    protected fun isApplying(): Boolean {
        return isApplying
    }

    /** 判断麦位是否构建完成**/
    fun isSeatAdapterReady(): Boolean {
        // Despite its name, this returns the adapter's isReviewing flag, which setApplyingSeat
        // keeps true while the own application is pending. onSeatClick uses it to tell the user
        // that an application is already waiting.
        return getSeatAdapter()?.isReviewing ?: false
    }


    /** 点击申请权限   **/
    fun requestStoragePermission() {
        // Requested once in onCreate. A grant does nothing further, and a denial only shows a
        // toast.
        XPermissionsManager.requestPermissions(
            0,
            arrayListOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            object : OnRequestPermissionsListener {
                override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {
                    ToastUtil.show(requireContext(), "没有权限")
                }

                override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                }
            }
        )
    }

    /** 收到消息用户进入房间 更新麦位状态   **/
    fun onUserIn(data: VoiceRoomMsgModelRoomInDown) {
        // Fills the guest seat named by data.seatIndex, which is 1-based: seat 1 is list index 0,
        // and a value outside 1..seatCount throws from get. The new seat starts silent with score
        // "0", and the user is dropped from the apply list.
        LogUtil.log(logTag,"updateUserIn="+ JsonUtil.toJson(data))

        var seat = seatEntities?.get(data.seatIndex - 1)
        seat?.userId = data.userInfo?.name
        seat?.nickname = data.userInfo?.nickname
        seat?.liveStealth = data.userInfo?.liveStealth == true
        seat?.userAvatar = data.userInfo?.logoUrl
        seat?.isTalk = false

        removeApplyEntry(data.userInfo?.name)

        seat?.soundWaveUiLevel = data.userInfo?.soundWaveUiLevel ?: 0
        seat?.seatRecordId = data.seatRecordId
        LogUtil.log("seatRecordId11", data.seatRecordId.toString())
        seat?.score = "0"

        // While room mic control is off, a newly seated user is shown muted with hasAudio false.
        if (!audioEnabled2) {
            seat?.isUserMute = !audioEnabled2


            seat?.hasAudio = false
            seat?.enableAudio = true


        }
        // If that user is the own client, local capture is also muted.
        if (!audioEnabled2 && UserSession.instance?.getUserName().equals(data.userInfo?.name)) {
            VoiceRoomTRTCService.getInstance().muteLocalAudio(true)//关闭麦克风采集
            LogUtil.log("muteissss", audioEnabled2.toString())

        }
        getSeatAdapter()?.updateSeats()
        LogUtil.log("muteissss", "座位数" + seatCount)

    }

    override fun onRecording(file: String?) {
    }

    /** 用户麦位音频状态发生改变 **/
    fun handleAudioVideoStatus(body: userAudioVideoStatus?) {
        // Treats hasAudio and enableAudio as two switches; a guest is shown unmuted only when both
        // are on. Turning either off always marks the user muted. Turning one on unmutes only if
        // the other is already on. Example: a seat with hasAudio false and enableAudio true that
        // receives hasAudio true is unmuted; with enableAudio false it stays muted.
        body?.userIds?.let { it1 ->
            for (userId in it1) {
                val seat = findSeatByUserId(userId)

                body.hasAudio?.let { hasAudio ->
                    if (!hasAudio) {
                        if (seat == null) {
                            // Users without a guest seat, such as the host, still go through
                            // updateSeatMute, which moves the host's mute icon.
                            updateSeatAudio(userId, false)

                        } else {
                            seat.seatEntity?.hasAudio = false

                            updateSeatAudio(userId, false)
                        }
                    } else {
                        if (userId == currentUser?.name) {//改变的是自己的麦克风，不走下边逻辑
                            updateSeatAudio(userId, true)
                        } else {
                            if (seat != null && seat.seatEntity?.hasAudio == false && seat.seatEntity?.enableAudio == true) {
                                updateSeatAudio(userId, true)

                            }
                            seat?.seatEntity?.hasAudio = true
                        }

                    }
                }
                body.enableAudio?.let { enableAudio ->
                    if (!enableAudio) {
                        if (seat == null) {
                            updateSeatAudio(userId, false)

                        } else {
                            seat.seatEntity?.enableAudio = false

                            updateSeatAudio(userId, false)

                        }
                    } else {
                        if (seat != null && seat.seatEntity?.hasAudio == true && seat.seatEntity?.enableAudio == false) {
                            updateSeatAudio(userId, true)
                        }

                        seat?.seatEntity?.enableAudio = true

                    }

                }
                if (seat != null) {
                    LogUtil.log(
                        "fdsfsdllll hasAudio ==,,,,enableAudio==", "${userId},,,,,,," +
                                "${seat.seatEntity?.hasAudio}.,,,,,${seat.seatEntity?.enableAudio}"
                    )
                }
            }
        }

    }

    fun hasCurrentUser(): Boolean {
        return currentUser != null
    }

    fun dismissLoading() {
    }

    /**
     * 用户离开房间
     */
    fun onUserOut(name: String?) {
        LogUtil.log(logTag,"updateUserOut="+name)
        // Clears only the first seat holding the user and stops. The return hands back clearSeat's
        // Unit from onUserOut itself.
        seatEntities?.forEachIndexed { index, seat ->
            if (seat.userId == name) {//查找在线用户
                return clearSeat(index)
            }
        }
    }

    protected fun isLinkEnabled(): Boolean {
        return autoJoin
    }

    fun showMessage(message: String) {

    }

    /**
     * targetSeatIndex is 1-based and values outside 1..seat count are ignored. The user's display
     * data, mute state and record id are copied to the target seat and the old seat is cleared.
     * Example: a user on seat 2 moving to seat 5 fills list index 4 and empties index 1.
     */
    fun moveSeatUser(userId: String?, targetSeatIndex: Int) {
        try {
            LogUtil.log(logTag,"userId="+ userId+"  seatIndex="+targetSeatIndex)

            val nonHostSeatsCount = seatEntities?.size ?: return//麦位数量
            if (targetSeatIndex <= 0 || targetSeatIndex > nonHostSeatsCount) return
            val targetSeat = seatEntities!![targetSeatIndex - 1]
            seatEntities?.forEachIndexed { index, cloudListenSeatEntity ->
                if (cloudListenSeatEntity.userId != null && cloudListenSeatEntity.userId == userId) {
                    targetSeat.userId = cloudListenSeatEntity.userId
                    targetSeat.isTalk = cloudListenSeatEntity.isTalk
                    targetSeat.isUserMute = cloudListenSeatEntity.isUserMute
                    targetSeat.userAvatar = cloudListenSeatEntity.userAvatar
                    targetSeat.nickname = cloudListenSeatEntity.nickname
                    targetSeat.liveStealth = cloudListenSeatEntity.liveStealth
                    targetSeat.soundWaveUiLevel = cloudListenSeatEntity.soundWaveUiLevel
                    targetSeat.score = cloudListenSeatEntity.score
                    if (!cloudListenSeatEntity.isUserMute) {//此用户不是禁言
                        // A user who is not self-muted is shown muted on the new seat when their
                        // enableAudio is off.
                        targetSeat.isUserMute = !cloudListenSeatEntity.enableAudio

                    }

                    targetSeat.seatRecordId = cloudListenSeatEntity.seatRecordId
                    clearSeat(index)
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /** 收到申请被拒绝消息   **/
    fun onApplyResult(userId: String?) {
        // Only the own user's rejection shows the toast and ends the applying state; the rejected
        // entry is removed from the apply list for everyone.
        if (userId == UserSession.instance.getUserName()) {
            ToastUtils.showShort("申请被拒绝")
            isApplying=false
            setApplyingSeat(false)
        }

        removeApplyEntry(userId)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun onRoomReleased() {
    }

    open fun shouldInterceptBack(): Boolean {
        return false
    }

    /**
     * 云房基类
     */

    val mBinding: VB get() = binding
    private var isCloudRoomActive: Boolean = false








    fun sendGiftEvent() {
        // Both subscriptions stay active until the fragment's view lifecycle reaches DESTROYED.
        // Handlers run on the main dispatcher, immediately when already on the main thread.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                viewLifecycleOwner,
                SendGiftEvent::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { _: SendGiftEvent ->
                sendGiftInCloudRoom()
            }

        // Gifts from this event open only while a host is on seat; otherwise the user is told the
        // room is not open.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                viewLifecycleOwner,
                WatchToVoiceSendGiftEvent::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { _: WatchToVoiceSendGiftEvent ->
                if (currentUser != null && !TextUtils.isEmpty(currentUser?.name)) {
                    sendGiftInCloudRoom()
                } else {
                    ToastUtils.showShort("还未开厅，不能送礼")
                }
            }
    }

    /**
     * Needs a host and a room id. Recipients come from buildSeatUserGifBean and are passed to the
     * live-studio module service, which shows the gift dialog. Any exception is printed and
     * swallowed.
     */
    fun sendGiftInCloudRoom() {
        try {
            if (currentUser?.name == null) return
            val bean: SeatUserGifBean? = buildSeatUserGifBean()
            val roomId: String = this.roomId ?: return
            val auto: ILiveStudioModuleService? = AutoService.loadLiveStudioService()
            auto?.showMultipleGiftDialogInCloudRoom(
                requireContext(),
                childFragmentManager,
                roomId,
                bean?.names ?: ArrayList<String>(),
                bean?.gifbizIds ?: ArrayList<String>(),
                bean?.avatats ?: ArrayList<String>(),
                bean?.seatIndexs ?: ArrayList<Int>(),
                bean?.headViewPointRect,
                { }
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The muxed output goes to the app cache dir with a name of the current time in milliseconds
     * plus ".aac". That path is stored in hostUserId before the muxer starts.
     */
    override fun onRecordComplete(recordPath: String?) {
        try {
            LogUtil.log("daadaefwerfettt", "录制完成开始回调")
            val cacheDir = context?.cacheDir ?: return
            hostUserId = File(cacheDir, System.currentTimeMillis().toString() + ".aac").absolutePath
            var worker = AudioTrackMuxer()
            worker.start(recordPath, hostUserId, object : AudioTrackMuxer.OnWorkListener {

                override fun onWorkFinished(inputPath: String?, outputPath: String?) {
                    LogUtil.log("daadaefwerfettt", inputPath + ",,,,," + outputPath)
                    // Only the muxed output file is uploaded, then reported to the room.
                    onRecordFinished(outputPath)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getHostUserId(): String? {
        return hostUserId
    }

    /**
     * The host sends the SEI whenever anyone is speaking. A guest sends only when it is the first
     * entry of pendingUserIds. Example: pending [me, X] sends from my client; pending [X, me] does
     * not.
     */
    fun sendMeiWhenAllowed(mei: ByteArray) {
        LogUtil.log(logTag, "sendMEI=" + String(mei))
        if ((pendingUserIds != null && !pendingUserIds!!.isEmpty()) && UserSession.getUserName() == currentUser?.name) {
            LogUtil.log(logTag, "sendMEI1111111=" + currentUser?.name)
            trtcService?.sendCustomData(mei, 1)

        } else if (pendingUserIds != null && !pendingUserIds!!.isEmpty()) {
            val pendingUserId = pendingUserIds!![0]
            if (pendingUserId == UserSession.getUserName()) {
                trtcService?.sendCustomData(mei, 1)
                LogUtil.log(logTag, "sendMEI1111111=" + UserSession.getUserName())
            }
        }
    }
    fun getCurrentSeatIndex(): Int {
        return currentSeatIndex
    }

    /**
     * Sends without the speaking-user check that sendMeiWhenAllowed applies.
     */
    fun sendMeiData(mei: ByteArray) {
        LogUtil.log(logTag, "sendMEI=" + String(mei))
        trtcService?.sendCustomData(mei, 1)
    }

    fun getApplyList(): ArrayList<AskForJoinCloudRoomEntity>? {
        return applyList
    }

    protected fun setIsApplying(apply: Boolean) {
        isApplying = apply
    }


    fun setCurrentSeatIndex(seatIndex: Int) {
        currentSeatIndex = seatIndex
    }

    fun requestRoomInfo() {
        viewModel.dispatch(RoomIntent.GetBusinessCloudRoomInfo(roomId))
    }

    fun setApplyList(applyList: ArrayList<AskForJoinCloudRoomEntity>?) {
        this.applyList = applyList
    }

    fun getAuthorView(): LiveStudioAuthorView? {
        return authorView
    }

    fun updateSeatMute(mute: Boolean) {
        getSeatAdapter()?.setManager(mute)
    }

    /**
     * Only the room owner, the host or a co-host may dispatch the apply-list request; for others
     * the call does nothing.
     */
    fun sendApplyAction(agree: Boolean) {
        val currentUserName = currentUser?.name
        val isOwner = currentUserName != null && currentUserName == UserSession.getUserName()
        if (isOwner || audioEnabled || isCoHost) {
            viewModel.dispatch(RoomIntent.ApplyList(roomId, agree))
        }
    }

    fun setCurrentUserId(userId: String?) {
        currentUserId = userId
    }

    override fun onUseItem(item: SoundLightCircleBean) {

        // Always chooses level 0 for this room, whatever item was used; onSelectItem passes the
        // item's uiLevel instead.
        viewModel?.dispatch(
            RoomIntent.ChooseSoundLightCicle(
                0, roomId
            )
        )

    }

    fun requestRoomDetail(infoBean: VoiceAndCloudListBean?) {
        viewModel.dispatch(RoomIntent.GetCloudRoomInfo(roomId, infoBean))
    }

    fun setSubscribed(subscribed: Boolean) {
        isSubscribed = subscribed
    }

    fun getCurrentUser(): UserInfo? {
        return currentUser
    }


    /**
     * The owner sees the open-room button with the host background and avatar image. Everyone else
     * sees the waiting label with no button background and the normal background.
     */
    fun updateCloudListenButton() {
        if (audioEnabled) {
            mBinding.getRoot().findViewById<AppCompatTextView>(R.id.atv_cloud_listen).setText("开厅")
            mBinding.getRoot().findViewById<AppCompatTextView>(R.id.atv_cloud_listen)
                .setBackground(resources.getDrawable(R.drawable.img_host_operate_action))
            mBinding.getRoot().setBackgroundResource(R.color.voice_bg_room)
            SeatImageLoader.load(
                context,
                mBinding.getRoot().findViewById<CircleImageView>(R.id.img_cloud_head),
                R.drawable.img_manager_show_wheat
            )

        } else {
            mBinding.getRoot().findViewById<AppCompatTextView>(R.id.atv_cloud_listen).setText("等待开厅")
            mBinding.getRoot().findViewById<AppCompatTextView>(R.id.atv_cloud_listen).setBackground(null)
            mBinding.getRoot().setBackgroundResource(R.color.voice_bg_normal_user)
            SeatImageLoader.load(
                context, mBinding.getRoot().findViewById<CircleImageView>(
                    R.id.img_cloud_head
                ), R.drawable.img_nomal_show_wheat
            )
        }
    }

    /**
     * Removes every entry whose user name equals userId, then shows the count badge only when
     * entries remain. Example: three entries, one removed, shows "2"; an empty or null list hides
     * it. A null userId removes entries whose user name is null. Needs the binding.
     */
    fun removeApplyEntry(userId: String?) {
        val iterator: MutableIterator<*>? = applyList?.iterator()
        if (iterator != null) {
            while (iterator.hasNext()) {
                val entity: AskForJoinCloudRoomEntity = iterator.next() as AskForJoinCloudRoomEntity
                if (entity.user?.name == userId) {
                    iterator.remove()
                }
            }
        }
        mBinding.getRoot().findViewById<AppCompatTextView>(R.id.tv_connection_count).setVisibility(
            if ((applyList?.size ?: 0) > 0) View.VISIBLE else View.GONE
        )
        mBinding.getRoot().findViewById<AppCompatTextView>(R.id.tv_connection_count).setText(applyList?.size.toString() + "")
    }

    fun setCurrentUser(userInfo: UserInfo?) {
        currentUser = userInfo
    }

    override fun onBuyItem(item: SoundLightCircleBean) {
        viewModel.dispatch(RoomIntent.BuySoundLightCicle(item?.uiLevel, roomId))
    }

    fun setRefreshingAndLog(flag: Boolean) {
        // Despite the name, this sets isCoHost, which grants apply-list access.
        this.isCoHost = flag
        LogUtil.log("manager111", "......$isCoHost")

    }

    protected fun setAutoJoin(autoJoin: Boolean) {
        this.autoJoin = autoJoin
    }

    protected fun isAudioEnabled2(): Boolean {
        return audioEnabled2
    }

    protected fun isCloudRoomActive(): Boolean {
        return isCloudRoomActive
    }

    protected fun setCloudRoomActive(cloudRoomActive: Boolean) {
        this.isCloudRoomActive = cloudRoomActive
    }

    protected fun getHostSeatIndex(): Int? {
        return hostSeatIndex
    }

    protected fun setHostSeatIndex(hostSeatIndex: Int?) {
        this.hostSeatIndex = hostSeatIndex
    }

    protected fun setRefreshing(refreshing: Boolean) {
        this.isRefreshing = refreshing
    }

    protected fun isRefreshingFlag(): Boolean {
        return isRefreshing
    }

    protected fun setSeatCount(seatCount: Int) {
        this.seatCount = seatCount
    }

    fun getManagerList(): MutableList<CloudRoomManagerEntity> {
        return managerList
    }

    fun setAnchorUserId(userId: Long?) {
        anchorUserId = userId
    }

    fun getRoomId(): String? {
        return roomId
    }

    fun setAudioEnabled(enabled: Boolean) {
        this.audioEnabled = enabled
    }


    private var hostOnline = false
    private var cloudRoomActive: Boolean = false
    private var pageIndex: Int = 1
    private var selectedIndex: Int? = null
    /**
     * Registers four bus subscriptions tied to this fragment's view lifecycle. They stay active until
     * it reaches DESTROYED.
     */
    private fun cancelApply() {



        //申请中取消了
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).subscribe(
            viewLifecycleOwner,
            CanCelApplyEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ) { event: CanCelApplyEvent ->
            if (isApplying()) {
                // The pending application is cancelled with the applyId stored from
                // StartApplyOrAutoWheatState.
                viewModel.sendIntent(RoomIntent.CancelJoinCloudRoom(applyId))
            }
            // When the own user is the host, a confirmation dialog handles leaving and no
            // LeaveCloudRoom is posted here.
            if (!currentUser?.name.isNullOrEmpty()) {
                if (UserSession.current?.userName?.equals(
                        currentUser?.name, false
                    ) == true
                ) {
                    confirmHostLeaveWheat()
                    return@subscribe
                }
            }
            // Other users post LeaveCloudRoom at once, with a delay of 0.
            val leaveCloudRoom = LeaveCloudRoom()
            FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .post(LeaveCloudRoom::class.java.name, leaveCloudRoom, 0L)
        }

        //踢人下麦
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).subscribe(
            viewLifecycleOwner,
            KickOutSeatEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ) { event: KickOutSeatEvent ->
            event.name?.let { kickOutUser(it) }
        }

        //接收语聊房开关状态
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).subscribe(
            viewLifecycleOwner,
            String::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ) { event: String ->
            if (event.contains("VOICE_ROOM_")) {
                // Drops the 11-character "VOICE_ROOM_" prefix, so "VOICE_ROOM_true" leaves "true".
                // Any other remainder is treated as off.
                val content = event.substring(11, event.length)
                // When the room goes live, all remote RTC audio is muted and the pulled stream
                // stops. When it turns off, remote audio is unmuted and the stream plays again for
                // users not on a guest seat.
                if (content == "true") {
                    setCloudRoomActive(true)
                    VoiceRoomTRTCService.getInstance()?.muteAllRemoteAudio(true)
                    stopMediaPlayer()
                } else {
                    setCloudRoomActive(false)
                    VoiceRoomTRTCService.getInstance()?.muteAllRemoteAudio(false)

                    if (findSeatByUserId(UserSession.current?.userName!!) == null) {
                        playStream()
                    }
                }


            }
        }

        //接收不销毁页面事件
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).subscribe(
            viewLifecycleOwner,
            String::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ) { event: String ->
            try {
                // This second String subscription also receives every string event.
                // NO_DESTORY_PAGE sets destroyGuard, so the next onDestroy skips the RTC teardown
                // once.
                if (event.contains("NO_DESTORY_PAGE")) {
                    setGuestMuted(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }

    }

    /**
     * 通过反射动态获取泛型VB的类型，并调用其inflate方法来创建视图绑定对象。
     */
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(container: ViewGroup?) {
        // 动态获取VB的类型
        val type = javaClass.genericSuperclass
        // Calls VB's static inflate(LayoutInflater, ViewGroup, boolean) with attach false, because
        // the fragment returns the root from onCreateView itself. With fewer than two type
        // arguments, binding stays unset.
        if (type is ParameterizedType && type.actualTypeArguments.size > 1) {
            // 通过反射调用VB的inflate方法
            val classVB = (type.actualTypeArguments[1] as Class<VB>)
            val method = classVB.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            binding = method.invoke(null, layoutInflater, container, false) as VB
        }

    }


    /**
     * isMuted true here means the microphone is being turned on: capture resumes, an unmuted SEI
     * is sent and the seat is shown unmuted. The first branch is for the host acting on their own
     * seat; the second for the own client on a guest seat. cloudRoomActive is the private field,
     * not the flag set by setCloudRoomActive.
     */
    fun updateUserMuteState(userId: String, isMuted: Boolean) {
        // 1. 更新主持人自己的静音状态（仅主播本人操作时执行）
        if (userId == currentUser?.name && UserSession.current.userName == currentUser?.name) {
            if (isMuted) {
                // 主持人开启自己麦克风
                VoiceRoomTRTCService.getInstance().muteLocalAudio(false)
                sendSeiMessage(SEIMessageManager.encodeUnMutedChange(userId))
                LogUtil.d("VoiceSdkRoomJinYanState", "zhubo 1111111111")
                cloudRoomActive = false
            } else {
                // 主持人关闭自己麦克风
                LogUtil.d("VoiceSdkRoomJinYanState", "zhubo 2222222")
                VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                sendSeiMessage(SEIMessageManager.encodeMutedChange(userId))
                cloudRoomActive = true
            }
        } else if (currentUser?.name != userId && UserSession.current.userName == userId){
            // 目标用户是当前登录用户且不是主播时，更新本地麦克风
            if (isMuted) {
                LogUtil.d("VoiceSdkRoomJinYanState", "4444444")
                VoiceRoomTRTCService.getInstance().muteLocalAudio(false)
                sendSeiMessage(SEIMessageManager.encodeUnMutedChange(userId))
            } else {
                LogUtil.d("VoiceSdkRoomJinYanState", "3333333333")
                VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                sendSeiMessage(SEIMessageManager.encodeMutedChange(userId))
            }
        }

        // 2. 有麦位或当前用户是主播时，同步麦位UI状态
        if (seatAdapter.isSelfSeated || UserSession.current.userName.equals(currentUser?.name, false)) {
            // 麦位静音状态：与userId对应麦克风状态相反
            updateSeatMute(userId,!isMuted)

        }
    }

    /**
     * 刪除指定路徑的檔案
     * */
    fun deleteFile(path: String?) {

        // A null path throws inside the try and is only printed. Directories and missing files are
        // left alone.
        try {
            val f = File(path)
            if (f.isFile && f.exists()) {
                f.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playStream() {
        // currentUserId holds the stream address from PullSteamSuccessState, not a user id.
        // Nothing plays until that state arrives.
        currentUserId?.let {
            binding.root.findViewById<V2MediaPlayerView>(ResId.cloud_media_player).startPlay(it)
        }

    }

    fun requestEnterRoom(userId: String?, asListener: Boolean) {
        // Needs both the room id and the voice service, or it returns silently. The entry result
        // goes to onSubscribeResult, with a null userId passed on as "".
        val currentRoomId = roomId ?: return
        val service = trtcService ?: return
        service.enterRoom(currentRoomId) { code, msg ->
            onSubscribeResult(userId ?: "", asListener, code, msg)
        }
    }

    fun onTrtcVolume(infos: TRTCCloudDef.TRTCVolumeInfo?) {
        // Called from updateVolumeLevels only for volumes above 42. The own user's volume reaches
        // the local record view. When the speaker matches the name stored in AppResources, that
        // name is overwritten with a fixed value and local recording stops.
        try {
            val userIdString = AppResources.mNowHaveSoundUserName
            val session = UserSession.current
            if(infos?.userId.equals(session?.userName, false)){
                binding.root.findViewById<AudioRoomRecordViewMp4>(ResId.local_record_view)?.setIsVolum(session?.userName)
                LogUtil.d(
                    "recordFIle===userId===,volumeInf",
                    "${infos?.userId},,,userIdString ==${userIdString},,,sound大小为==${infos?.volume}"
                )
            }

            if (infos != null && infos.userId.equals(userIdString)) {
                LogUtil.d(
                    "recordFIle===userId===,volumeInf",
                    infos.userId
                )
                AppResources.mNowHaveSoundUserName = "-100"
                stopLocalRecording()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * 上传本地录音文件，
     * 上传成功后将返回的对象名提交给ViewModel
     */
    override fun onRecordFinished(filePath: String?) {

        // The path is kept so EmptyStateD can delete the file after the server accepts it. Only
        // upload success is handled: it dispatches UpBizCore with the returned object name.
        // Progress, error and completion are ignored.
        LogUtil.d("daadaefwerfettt", filePath)
        recordPath = filePath
        val file = File(filePath)
        uploadAudioFile(file, { object_name ->
            LogUtil.d("daadaefwerfettt", object_name)
            viewModel.dispatch(
                RoomIntent.UpBizCore(
                    getRoomId() ?: "", object_name
                )
            )
        }, { }, { }, { })
    }

    fun resetPlayer() {
        binding.root.findViewById<V2MediaPlayerView>(ResId.cloud_media_player).reset()
    }

    /**
     * 获取指定用户的座位位置信息
     *
     * 该方法通过用户ID获取对应的座位位置，并返回一个包含该位置信息的整型数组
     * 数组中:
     *[0]表示座位的x坐标
     *[1]表示座位的y坐标
     *
     * @param userId 用户的唯一标识符，用于查找对应的座位位置
     * @return 返回一个长度为2的整型数组，包含座位的x和y坐标
     */
    fun getSeatPosition(userId: String): IntArray {
        // Returns screen coordinates, or (0, 0) if anything throws. The host gets the avatar
        // centre computed as in buildSeatUserGifBean. A guest gets the adapter location at their
        // 0-based seat index. An id on no seat falls back to index 0, the first seat's position.
        val PkGiftSeatPosition = IntArray(2) // 座位位置信息数组：[0]x坐标，[1]y坐标
        try {
            if (userId == currentUser?.name) {
                // 头像 img_cloud_head 的中心位置
                binding.root.findViewById<CircleImageView>(ResId.img_cloud_head)
                    .getLocationOnScreen(PkGiftSeatPosition)
                PkGiftSeatPosition[0] += binding.root.findViewById<CircleImageView>(ResId.img_cloud_head).width / 2
                PkGiftSeatPosition[1] +=  binding.root.findViewById<CircleImageView>(ResId.img_cloud_head).width / 2
            } else {
                // 找到指定麦位位置
                val pkGiftSeatPositionList = seatAdapter.getSeatLocations()
                val seat = findSeatByUserId(userId)
                val index = seat?.index ?: 0
                LogUtil.d("GiftNumberAnimationView111", "userIdBase = ${seat?.seatEntity?.userId}  ,,, index = $index ")
                if (index >= 0) {
                    PkGiftSeatPosition[0] = pkGiftSeatPositionList!![index][0]
                    PkGiftSeatPosition[1] = pkGiftSeatPositionList[index][1]
                    LogUtil.d("GiftNumberAnimationView111", "point = ${pkGiftSeatPositionList[index-1][0]}  ,,,,, ${pkGiftSeatPositionList[index-1][1]} ,,,,, ${pkGiftSeatPositionList[index-1]} ")
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return PkGiftSeatPosition
    }







    /**
     * Plain accessor for viewModel; it throws the same way if initViewModel never assigned it.
     */
    val mViewModel: VM get() = viewModel






    /**
     * When true, the next onDestroy skips muting, leaving the seat and the TRTC teardown, then
     * resets itself to false.
     */
    private var destroyGuard = false







    protected fun getSeatLimit(): Int = seatCount

    fun getAnchorUserId(): Long? = anchorUserId

    fun setSpeakingAllowed(allowed: Boolean) {
        isMicOn = allowed
    }

    fun getInvitedUserIds(): List<String>? = invitedUserIds


    /**
     * Despite the name, this sets destroyGuard and affects nothing audible.
     */
    protected fun setGuestMuted(muted: Boolean) {
        destroyGuard = muted
    }

    protected fun setHostOnline(online: Boolean) {
        hostOnline = online
    }

    /**
     * Renamed on the JVM because the viewModel property already compiles to a getViewModel()
     * getter, and two identical signatures would clash.
     */
    @JvmName("requireViewModel")
    fun getViewModel(): VM = mViewModel

    /**
     * Shows or hides the host seat's mute marker; canInviteSpeak reads the same view's visibility.
     */
    fun setHostManagerMuteVisible(visible: Boolean) {
        binding.root.findViewById<ImageView>(com.qz.voiceroomsdk.R.id.host_manager_mute).apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun onSeatClick(headView: ImageView?, position: Int) {
        try {
            //防止被快速点击
            if (ClickThrottle.isDoubleClick()) return
            // position is the adapter's 0-based index, so seat number = position + 1.
            val seatEntity = seatEntities?.get(position)
            //没开厅不能查看
            val isLive = !TextUtils.isEmpty(currentUser?.name)
            //自己
            if (seatEntity != null) {
                if (!seatEntity.userId.isNullOrEmpty()) {
                    // Tapping your own seat opens the mic menu: mute, unmute, leave the seat, or
                    // open the sound-light decoration list for your avatar.
                    if (seatEntity.userId == UserSession.getUserId()) {
                        CloudRoomClickAvatarMoreActionDialog.showMicMenu(
                            childFragmentManager,
                            "连线互动",
                            seatEntity.hasAudio,
                            mViewModel as CloudListenControllerViewModel
                        ) { action, dialogDismiss ->
                            dialogDismiss.dismissDialog()
                            when (action.type) {
                                AvatarClickActionType.MUTE -> {
                                    sendMuteState(true, seatEntity.userId)
                                }
                                AvatarClickActionType.UN_MUTE -> {
                                    sendMuteState(false, seatEntity.userId)
                                }
                                AvatarClickActionType.TERMINATE_MIC_CONNECTION -> {
                                    mViewModel.dispatchIntent(
                                        RoomIntent.LeaveWheatIntent(seatEntity.userId, false, getRoomId())
                                    )
                                }
                                AvatarClickActionType.DECORATE_MICPHONE -> {
                                    mViewModel.dispatchIntent(RoomIntent.SoundLightCicle(seatEntity.userAvatar))
                                }
                                else -> {}
                            }
                        }
                        return
                    }else if (!isLive) {
                        ToastUtils.showShort("未开厅，不可查看")
                        return
                    }
                    //现在需要看看麦上的人的信息
                    try {
                        // An occupied seat opens the rights menu. The host's own identity is
                        // resolved with the true flag; anyone else's with false, falling back to
                        // ORDINARY_USER.
                        if (seatEntity.isUsed) {
                            //显示麦上人的信息
                            if (currentUser?.name!! == UserSession.getUserId()) {
                                showClickHostHeadDialog(
                                    seatEntity,
                                    currentUser?.name?.let { AppConfig.resolveRightsManagement(it, true) }
                                        ?: RightsManagement.ORDINARY_USER
                                )
                                return
                            }
                            showClickHostHeadDialog(
                                seatEntity,
                                UserSession.getUserId()?.let {
                                    AppConfig.resolveRightsManagement(it, false)
                                } ?: RightsManagement.ORDINARY_USER
                            )
                        } else {
                            // A seat with a user id but not marked used opens the invite dialog
                            // for seat number position + 1.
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
            // Empty seat tapped. The host (isSelfClick), or a guest already seated elsewhere
            // (isOtherSeat), gets the seat-change dialog. The chosen seat is requested with
            // ChangeSeat.
            val ownUserId = UserSession.getUserId()!!
            val targetSeatIndex = findSeatByUserId(ownUserId)
            val targetSeat = targetSeatIndex?.seatEntity
            val currentTargetName = currentUser?.name
            val isSelfClick = isLive && currentTargetName != null && currentTargetName == ownUserId
            val isOtherSeat = isLive && targetSeat?.userId == ownUserId && currentTargetName != null && currentTargetName != ownUserId
            if (isSelfClick || isOtherSeat) {
                CloudRoomInviteFriendDialog.Companion.showForSeatChange(
                    childFragmentManager, roomId, currentTargetName, isSelfClick, position + 1, seatEntities
                ) { targetSeatPosition ->
                    mViewModel.dispatchIntent(RoomIntent.ChangeSeat(getRoomId(), targetSeatPosition))
                }
                return
            }else if (isSeatAdapterReady()){
                ToastUtil.showToast(requireContext(), "您已经申请过了，等待审核")
                return
            } else if (isLive) {
                BottomActionCustomDialog.Builder(childFragmentManager).addAction(getString(com.qz.voiceroomsdk.R.string.trtcvoiceroom_tv_apply_for_chat)) {
                    it.dismissDialog()
                    requestRecordPermission(position)
                }.build().showDialog()
                return
            }
            // Reached only when no host is on seat.
            ToastUtil.showToast(requireContext(), "暂未开厅，等待主持人上麦")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUserStatusChanged(anchorId: String?, deviceOn: Boolean) {
        // The host's client broadcasts mute changes for any user. A guest's client broadcasts only
        // its own. deviceOn true is sent as unmuted.
        if (UserSession.getUserId().equals(currentUser?.name)) {
            if (deviceOn) {
                sendSeiMessage(SEIMessageManager.encodeUnMutedChange(anchorId ?: return))
            } else {
                sendSeiMessage(SEIMessageManager.encodeMutedChange(anchorId ?: return))
            }
        } else if (anchorId.equals(UserSession.getUserId())) {
            if (deviceOn) {
                sendSeiMessage(SEIMessageManager.encodeUnMutedChange(anchorId ?: return))
            } else {
                sendSeiMessage(SEIMessageManager.encodeMutedChange(anchorId ?: return))
            }
        }
    }

    /**
     * 云端收听房间的抽象基类Fragment
     * 用于实现云端收听房间的基本功能，包括麦位管理、音频控制、礼物发送等
     *
     * @param VM ViewModel类型，必须继承自BaseViewModel
     * @param VB ViewBinding类型，必须继承自ViewBinding
     */












    /**
     * 房主头像点击处理
     */
    fun showClickHostHeadDialog(
        uiSeatApi: CloudListenSeatEntity?,
        ownIdentityId: RightsManagement
    ) {
        // The target's rights come from its own id with the false flag, defaulting to
        // ORDINARY_USER. Each chosen action dismisses the dialog first.
        val rightsManagement = uiSeatApi?.userId?.let {
            AppConfig.resolveRightsManagement(it, false)
        }
        CloudRoomClickAvatarMoreActionDialog.showRightsMenu(
            childFragmentManager,
            uiSeatApi?.userId,
            roomId,
            "对${uiSeatApi?.nickname}",
            uiSeatApi?.enableAudio!!,
            oWnIdentity = ownIdentityId,
            oTherIdentity = rightsManagement ?: RightsManagement.ORDINARY_USER,
            (viewModel as CloudListenControllerViewModel),
            isBanned = CurrentUserHelper.isUserBanned(uiSeatApi?.userId)
        ) { seatActionParams, dialog ->
            dialog.dismissDialog()
            when (seatActionParams.type) {
                AvatarClickActionType.MUTE -> {
                    viewModel.dispatchIntent(
                        RoomIntent.MuteSoundIntent(
                            true,
                            uiSeatApi?.userId,
                            getRoomId()
                        )
                    )
                }

                AvatarClickActionType.UN_MUTE -> {
                    viewModel.dispatchIntent(
                        RoomIntent.MuteSoundIntent(
                            false,
                            uiSeatApi?.userId,
                            getRoomId()
                        )
                    )
                }

                // Mutes every user in the room through setMicMuted.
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

                AvatarClickActionType.KICK_OUT_ROOM -> {
                    viewModel.dispatchIntent(
                        RoomIntent.LeaveWheatIntent(
                            uiSeatApi?.userId,
                            false,
                            getRoomId()
                        )
                    )
                }

                AvatarClickActionType.SEND_GIFT -> {
                    // 送礼物
                    sendGiftInCloudRoom()
                }

                // This action dispatches InviteUpHostWheatIntent for the user through
                // sendChatMessage.
                AvatarClickActionType.REMOVE_ROOM -> {
                    // 踢出房间
                    sendChatMessage(uiSeatApi?.userId)
                }

                AvatarClickActionType.PROHIBITION -> {
                    // Posts the user's id with false to the shut-up channel; the cancel action
                    // below posts true.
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

            // The kick-out dialog opens only when both a room id and the own user name exist.
            AvatarClickActionType.KIKE_OUT_ROOM -> {
                // 房间踢出用户
                getRoomId()?.let { currentRoomId ->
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
        // Also triggered by KickOutSeatEvent from the event bus.
        viewModel.dispatchIntent(RoomIntent.LeaveWheatIntent(userId, false, roomId))
    }

    /**
     * 设置贡献值
     */
    fun setContributeValue(value: String?) {
        val contributionTextView =
            binding.root.findViewById<AppCompatTextView?>(R.id.host_cloud_contribute_value)
        // A null value shows "0".
        contributionTextView?.text = value ?: "0"
    }

    /**
     * 通过SEI消息发送控麦状态
     */
      fun sendControlWheat(enabled: Boolean) {
        // The enabled state maps to code 0 and the disabled state to code 1 before encoding.
        val data = when (enabled) {
            false -> SEIMessageManager.Companion?.encodeControlWheat(1)
            true -> SEIMessageManager.Companion?.encodeControlWheat(0)
        }
        data?.let { sendSeiMessage(it) }
    }

    /**
     * 开始本地录制
     */

    fun startLocalRecording() {
        // setRecordEnabled calls this for the host only.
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
        // onTrtcVolume also calls this when the stored speaker talks above volume 42.
        recordView?.stopRecording()
    }

    /**
     * 房主停止播放
     */
    fun stopMediaPlayer() {
        // Called when the room goes live, so listeners stop hearing the pulled stream.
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
                "确定"
            ) { dialog ->
                dialog.dismiss()
                // 调用退出麦位
                viewModel?.dispatchIntent(RoomIntent.LeaveWheatIntent(getCurrentUser()?.name, false, getRoomId()))

                // 发送LeaveCloudRoom事件
                FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java)
                    .postEvent(
                        LeaveCloudRoom::class.java.name, LeaveCloudRoom(), 0L
                    )
            }.build().showDialog()
    }

    /**
     * 主持人生成签名
     */
    fun generateSign(autoOrExamine: Boolean) {
        // The resulting GenerateSignState passes autoOrExamine through to requestEnterRoom and
        // EnterRoomSuccessState. setOnSeat passes true, so entering the room then ends the
        // applying state.
        viewModel.dispatchIntent(RoomIntent.GenerateSign(roomId, autoOrExamine))
    }

    /**
     * 设置房主信息
     */
    fun setHostInfo(hostInfo: UserInfo?, hostRecord: Boolean, hostSeatIndex: Int) {
        // 保存主播信息
        this.currentUser = hostInfo
        // The seatRecordId passed in as hostSeatIndex is kept in hostSeatIndex. hostOnline is
        // reset here.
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
        // The adapter gets the same host object, which it can compare seats against.
        seatAdapter.setCurrentUser(currentUser)
        // Only the host sees the auto-seating / review toggle.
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

        // hostRecord true starts a local recording without restarting one, and only on the host's
        // own client.
        if (hostRecord) {
            setRecordEnabled(false)
        }
        // 当前用户不在邀请列表中
        if (!invitedUserIds.contains(UserSession.instance?.userName)) {
            handleUninvitedUser()
        }
        // Tells the parent's program fragment whether the viewer is now the host, and who the host
        // is.
        LiveStudioProgramFragment.sendRefreshResult(
            parentFragmentManager,
            UserSession.getUserId() == currentUser?.name,
            currentUser?.name
        )
    }

    /**
     * 显示是否移交房间弹框
     */
    fun showTransferWheatDialog(inviteId: Int?) {
        // inviteId identifies the host-transfer invitation in both replies.
        CustomCenterDialog.Builder(childFragmentManager)
            .setMessage("主持人向你移交房间,是否接受?")
            .setNegativeButton(
                "拒绝",
                null
            ) { dialog ->
                dialog.dismiss()
                // Rejecting reports status 2 for the invitation.
                viewModel.dispatchIntent(
                    RoomIntent.UpdateIntentStatus(
                        inviteId, 2
                    )
                )
            }
            .setPositiveButton(
                "同意"
            ) { dialog ->
                dialog.dismiss()
                // Accepting takes seat "0", the host seat, under this invitation's id.
                getRoomId()?.let {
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




    private var extraInfo: String? = null

    override fun onSelectItem(soundLightCircle: SoundLightCircleBean) {
        // A null item chooses level 0.
        viewModel?.sendIntent(RoomIntent.ChooseSoundLightCicle(soundLightCircle?.uiLevel ?: 0, roomId))
    }

    fun onHostLeave(userId: String?) {
        try {
            // Only the current host's leave resets the host views, clears currentUser and
            // hostSeatIndex, and hides the apply controls through updateApplyButton. The host
            // sound views are hidden and the parent is told there is no host on every call.
            if (!TextUtils.isEmpty(userId) && userId .equals(currentUser?.name, ignoreCase = false)) {
                mBinding.root.findViewById<ImageView>(ResId.host_manager_mute).setVisibility(View.GONE)
                mBinding.root.findViewById<AppCompatTextView>(ResId.atv_cloud_listen).setVisibility(View.VISIBLE)
                mBinding.root.findViewById<TextView?>(ResId.tv_cloud_host_name)?.setVisibility(View.INVISIBLE)
                mBinding.root.findViewById<AppCompatTextView?>(ResId.host_cloud_contribute_value)?.setVisibility(View.INVISIBLE)
                mBinding.root.findViewById<AppCompatTextView?>(ResId.host_cloud_contribute_value)?.text =  "0"
                mBinding.root.findViewById<TextView?>(ResId.iv_cloud_auto_wheat)?.setVisibility(View.GONE)
                mBinding.root.findViewById<ImageView>(ResId.host_manager_control_wheat)?.setVisibility(View.GONE)
                currentUser = null
                seatAdapter.setCurrentUser(null)
                updateApplyButton()
                cloudRoomActive = false
                hostSeatIndex = null
            }
            hostSvgPlayer?.setVisibility(View.GONE)
            hostSoundIcon?.setVisibility(View.GONE)
            LiveStudioProgramFragment.sendRefreshResult(getParentFragmentManager(), false, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uploads to the AUDIO_REPORT module with the session id, or "" when there is none. The four
     * lambdas are wrapped in UploadCallbackListener in that listener's argument order.
     */
    fun uploadAudioFile(
        file: File,
        success: (String) -> Unit,
        progress: (Int) -> Unit,
        error: () -> Unit,
        end: () -> Unit
    ) {
        var uploadparm = UploadParam(file)
        UploadClient.getInstance().getUploadManager().upload(
            EVBaseNetworkClient.getContext(),
            MediaModule.AUDIO_REPORT,
            UserSession.getSessionId() ?: "",
            null, UploadCallbackListener(progress, success, error, end), uploadparm
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Per-instance state is reset here: the apply flag and the invited and speaking lists. The
        // adapter listener is also set early, before any view exists.
        isApplying = false
        roomId = getArguments()?.getString("roomId", "")
        LogUtil.debug("dssddssddsdssd", "    " + audioEnabled)
        invitedUserIds = ArrayList()
        pendingUserIds = CopyOnWriteArrayList()
        voiceRoomManager = VoiceRoomManager()
        seatAdapter.setSeatListener(this)
        // The session id is handed to AppResources only when one exists.
        UserSession.getSessionId()?.let { AppResources.setHaveSound(it) }
        requestStoragePermission()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be set before mBinding.root is read on the next line.
        inflateBinding(container)
        return mBinding.root
    }

    public override fun onDestroy() {
        super.onDestroy()
        try {
            // Unless destroyGuard is set, local capture is muted and a held seat is given back
            // before the RTC room is exited and the services are released. leaveCloudRoom needs
            // viewModel, which is set up in onViewCreated.
            if (!destroyGuard) {
                VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                leaveCloudRoom()
                VoiceRoomTRTCService.getInstance().exitRoom()
                VoiceRoomService.release()
                VoiceRoomTRTCService.getInstance().destroy()
                LogUtil.debug("BASECLOUD", "dsfsdfd")
            }
            destroyGuard = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(code: Int, message: String?) {
        ToastUtils.showShort(message)
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start: both managers subscribe to the room with the view lifecycle, and
        // the three managers are added as observers. Adding an already-registered observer to a
        // lifecycle has no effect.
        roomId?.let { cloudRoomMsgManager?.subscribeRoom(viewLifecycleOwner, it) }
        roomId?.let { cloudSdkMsgManager?.subscribeRoom(viewLifecycleOwner, it) }
        lifecycle.addObserver(cloudSdkMsgManager)
        lifecycle.addObserver(cloudRoomMsgManager)
        lifecycle.addObserver(inviteWheatStatusManager)
    }
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters. Host views are bound before any sound update, viewModel is resolved
        // before collectors use it, and the voice service is attached before SEI sends. All
        // collectors are registered before initRoomData dispatches the stream request.
        super.onViewCreated(view, savedInstanceState)
        bindManagerViews()
        initViewModel()
        initVoiceService()
        observeViewModels()
        observeUiState()
        initViews()
        onRoomReleased()
        initRoomData()
        initHostSoundViews()
        initBottomViews()
        setupListeners()
    }

    fun sendChatMessage(s: String?) {
        // Dispatches InviteUpHostWheatIntent with 0 for this room.
        viewModel?.sendIntent(RoomIntent.InviteUpHostWheatIntent(s, 0, roomId))
    }

    fun updataHostSoundCicleAnim() {
        // Plays the level's SVGA file once when AppResources has a file URL for the host's level.
        // Otherwise it pulses the static icon at scale 1.1.
        LogUtil.debug(logTag, "hostUserVoice22222  = " + currentUser?.soundWaveUiLevel)
        val absoluteUrl: String? = AppResources.getLevelListFileUrl(currentUser?.soundWaveUiLevel.toString())
        if (!TextUtils.isEmpty(absoluteUrl)) {
            hostSvgPlayer?.playOnce(requireContext(), absoluteUrl!!) { _, _ -> }
        } else {
            hostSoundIcon?.let { WaveAnimator.pulse(it, 1.1f) }
        }
    }

    fun initVoiceService() {
        // Registers this fragment both as the TRTC delegate and as the service listener, which
        // delivers volume, status and error callbacks here.
        VoiceRoomService.getInstance(requireContext()).also { trtcService = it }
        VoiceRoomTRTCService.getInstance().setCloudListenDelegate(this)
        trtcService?.setListener(this)
    }

    fun setMicMuted(z: Boolean) {
        // Goes through handleIntent rather than dispatch or sendIntent.
        viewModel.handleIntent(
            RoomIntent.AllUserMuteSound(
                z,
                roomId
            )
        )
    }

    fun initView() {
        // Discards all seat data and creates seatCount empty entities, so it must run before
        // RoomInfoState fills them. BusinessRoomInfoState calls it right after seatCount is set.
        seatEntities = ArrayList()
        pendingMessages.clear()
        seatAdapter.setSeatListener(this)
        seatAdapter.setRecyclerView(mBinding.root.findViewById(ResId.rv_cloud_seat))
        seatAdapter.setManager(audioEnabled)
        mBinding.root.findViewById<RecyclerView>(ResId.rv_cloud_seat).addItemDecoration(object : RecyclerView.ItemDecoration() {})
        for (i in 1..seatCount) {
            val entity = CloudListenSeatEntity()
            seatEntities?.add(entity)
        }
        // the grid shows every seat as its own item, the list keeps all seats in one item
        if (seatCount == 8) {
            LogUtil.debug("dsfdsfsdfdsfd", "eeeeeeee")
            seatAdapter.setFollowEight(true)
            seatEntities?.let { pendingMessages.addAll(it) }
            // 4 columns put the 8 seats in two rows of four.
            val gridLayoutManager = GridLayoutManager(requireContext(), 4)
            mBinding.root.findViewById<RecyclerView>(ResId.rv_cloud_seat).layoutManager = gridLayoutManager
        } else {
            seatAdapter.setFollowEight(false)
            LogUtil.debug("dsfdsfsdfdsfd", "dsdfdsf")
            val linearLayoutManager = LinearLayoutManager(requireContext())
            mBinding.root.findViewById<RecyclerView>(ResId.rv_cloud_seat).layoutManager = linearLayoutManager
            seatEntities?.let { pendingMessages.add(it) }
        }
        seatAdapter.setNewInstance(pendingMessages)
        mBinding.root.findViewById<RecyclerView?>(ResId.rv_cloud_seat)?.setAdapter(seatAdapter)
        // The manager list is requested again each time the seats are rebuilt.
        viewModel.sendIntent(RoomIntent.CloudRoomManagerList(roomId))
    }

    /**
     * Null entries are skipped. The host updates its own
     * sound views, and other users update their seat's talk flag.
     */
    fun updateVolumeLevels(userVolumes: List<TRTCCloudDef.TRTCVolumeInfo?>) {
        for (next in userVolumes) {
            if (next != null) {
                LogUtil.debug(logTag, "hostUserVoice= " + JsonUtil.toJson(userVolumes))
                // Above the threshold, the host gets the SVGA animation when their
                // soundWaveUiLevel is positive and the pulsing icon otherwise. At or below it,
                // both host sound views are hidden.
                if (next.userId == currentUser?.name) {
                    if (next.volume > volumeThreshold) {
                        if (currentUser?.soundWaveUiLevel!! > 0) {
                            hostSvgPlayer?.setVisibility(View.VISIBLE)
                            hostSoundIcon?.setVisibility(View.GONE)
                            updataHostSoundCicleAnim()
                        } else {
                            hostSvgPlayer?.setVisibility(View.GONE)
                            hostSoundIcon?.setVisibility(View.VISIBLE)
                            hostSoundIcon?.let { WaveAnimator.pulse(it, 1.2f) }
                        }
                    } else {
                        hostSvgPlayer?.setVisibility(View.GONE)
                        hostSoundIcon?.setVisibility(View.GONE)
                    }
                } else {
                    // A guest's talk flag follows the volume threshold. The grid redraws all
                    // seats; the list updates just that seat.
                    val bean = findSeatByUserId(next.userId)
                    if (bean?.seatEntity != null) {
                        bean?.seatEntity?.isTalk = next.volume > volumeThreshold
                        if (seatCount == 8) {
                            seatAdapter.notifyDataSetChanged()
                        } else {
                            seatAdapter.updateTalkState(bean!!.index)
                        }
                    }
                }
            }
            // A separate, higher cut-off: a volume of 30 only sets the talk flag, while 50 also
            // reaches onTrtcVolume, host included.
            if (next != null && next.volume > 42) {
                onTrtcVolume(next)
            }
        }
    }

    /**
     * Driven by the SEI speaking list. It only sets talk flags to true; they are cleared by the
     * volume path, by mute updates and when seats change hands.
     */
    fun updateTalkingUsers(list: List<String>?) {
        if (list != null) {
            for (s in list) {
                if (s == currentUser?.name) {
                    if (currentUser?.soundWaveUiLevel!! > 0) {
                        hostSvgPlayer?.setVisibility(View.VISIBLE)
                        hostSoundIcon?.setVisibility(View.GONE)
                        updataHostSoundCicleAnim()
                    } else {
                        hostSvgPlayer?.setVisibility(View.GONE)
                        hostSoundIcon?.setVisibility(View.VISIBLE)
                        hostSoundIcon?.let { WaveAnimator.pulse(it, 1.2f) }
                    }
                } else {
                    val bean = findSeatByUserId(s)
                    if (bean?.seatEntity != null) {
                        bean?.seatEntity?.isTalk = true
                        if (seatCount == 8) {
                            seatAdapter.notifyDataSetChanged()
                        } else {
                            seatAdapter.updateTalkState(bean!!.index)
                        }
                    }
                }
            }
        }
    }



    private var svgaPlayerView: LocalSVGAPlayerView? = null
    /**
     * Whether the own user holds a guest seat. setOnSeat only acts on its false-to-true change,
     * and leaving the seat clears it.
     */
    private var onSeat: Boolean = false
    private var applyEnabled: Boolean = false
    private var transferInvited: Boolean = false
    /**
     * Path of the last finished recording, deleted once EmptyStateD reports the upload.
     */
    private var recordPath: String? = null
    /**
     * StartApplyOrAutoWheatState stores its applyId here when the user is seated directly.
     */
    private var mySeatIndex: Int = 1
    /**
     * Record id of seat 0 from RoomInfoState. Score events with this id update the host's
     * contribution value.
     */
    private var hostSeatRecordId: Int? = null
    private val seiMessageManager by lazy { SEIMessageManager() }
    /**
     * Names of users currently seated, including the host, kept by the seat-on and seat-down
     * handlers.
     */
    private val onSeatUsers by lazy { ArrayList<String>() }
    private var hostName: String? = null

    // 订阅房间状态、上麦申请、移交邀请、麦位消息以及 SEI 数据
    fun BaseCloudObserve() {
        viewModel.collectState(viewLifecycleOwner.lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                when (value) {
                    is VoiceRoomState.BusinessRoomInfoState -> {
                        // The room's total seat count includes the host, so a null bean gives 8
                        // guest seats and a 9-seat room also gives 8. initView must rebuild the
                        // seats before applyRoomInfo requests the details that fill them.
                        val bean = value.roomListBean
                        val title = bean?.title
                        val logoUrl = bean?.logoUrl
                        getAuthorView()?.setTitleStr(title ?: "未知")
                        getAuthorView()?.setCloudHead(logoUrl)
                        setSeatCount(if (bean != null) bean.seatCount - 1 else 8)
                        initView()
                        // Review off means auto-seating; the toggle's text shows which mode is on.
                        setAutoJoin(!(bean != null && bean.takeSeatReview))
                        if (bean != null && bean.takeSeatReview) {
                            binding.root.findViewById<TextView>(R.id.iv_cloud_auto_wheat)?.text = "审核"
                        } else {
                            binding.root.findViewById<TextView>(R.id.iv_cloud_auto_wheat)?.text = "自动上麦"
                        }
                        LogUtil.d("dsfdppppp", (bean?.takeSeatReview).toString())
                        applyRoomInfo(bean)
                    }
                    is VoiceRoomState.RoomInfoState -> {
                        // seatList[0] is always read as the host seat. Its user becomes
                        // currentUser and its record id becomes hostSeatRecordId, before the mic
                        // control state is applied.
                        val roomBean = value.bisniessBean
                        val seatBean = value.roomListBean
                        LogUtil.d("dssddssddsdssd", "" + getSeatLimit())
                        setCurrentUser(value.roomListBean?.seatList?.get(0)?.userInfo)
                        hostSeatRecordId = value.roomListBean?.seatList?.get(0)?.seatRecordId
                        val hostUserName = getCurrentUser()?.name
                        seatBean?.let { bean ->
                            applyAudioState(bean.enableAudio, true)
                        }
                        updateApplyButton()
                        if (TextUtils.isEmpty(hostUserName)) {
                            binding.root.findViewById<AppCompatTextView>(R.id.atv_cloud_listen).visibility =
                                View.VISIBLE
                        } else {
                            val seatRecordId = value.roomListBean?.seatList?.get(0)?.seatRecordId
                            val hasAudio = value.roomListBean?.seatList?.get(0)?.hasAudio ?: true
                            val enableAudio = value.roomListBean?.seatList?.get(0)?.enableAudio ?: true
                            // The host mute marker is hidden only when the host has both hasAudio
                            // and enableAudio on; a missing value counts as on.
                            if (hasAudio && enableAudio) {
                                setHostManagerMuteVisible(false)
                            } else {
                                setHostManagerMuteVisible(true)
                            }
                            setHostInfo(getCurrentUser(), false, seatRecordId ?: 0)
                            refreshSeatStatus()
                        }
                        try {
                            // seatList[index] fills seatEntities[index - 1]. With 8 guest seats,
                            // entries 1..8 are read. A shorter list throws here and is caught,
                            // leaving earlier seats filled and the adapter not redrawn.
                            val count = getSeatLimit()
                            // 下标 0 为主持人麦位，其余麦位从 1 开始
                            for (index in 1..count) {
                                val listIndex = index - 1
                                LogUtil.d("dssddssddsdssd", "${index}seatlist${seatBean?.seatList?.toString()}")
                                val entity = seatEntities?.get(listIndex)
                                val seat = seatBean?.seatList?.get(index)
                                val userInfo = seatBean?.seatList?.get(index)?.userInfo
                                entity?.userId = seat?.userId
                                entity?.seatRecordId = seat?.seatRecordId ?: 0
                                entity?.seatIndex = seat?.seatIndex ?: 0
                                entity?.enableAudio = seat?.enableAudio ?: false
                                entity?.nickname = userInfo?.nickname
                                entity?.liveStealth = userInfo?.liveStealth ?: false
                                entity?.userAvatar = userInfo?.logoUrl
                                // A seat shows muted unless its user has audio, and is forced
                                // muted when enableAudio is off. Example: hasAudio true with
                                // enableAudio false shows muted.
                                entity?.isUserMute = !(seat != null && seat.hasAudio)
                                entity?.hasAudio = seat?.hasAudio ?: true
                                entity?.soundWaveUiLevel = userInfo?.soundWaveUiLevel ?: 0
                                if (!seat?.enableAudio!! && entity != null) {
                                    entity.isUserMute = true
                                }
                                entity?.isTalk = false
                                // Scores come from the business room's list matched by
                                // seatRecordId, defaulting to "0". The entry matching the host's
                                // record id also sets the contribution text.
                                roomBean?.seatList?.let { list ->
                                    entity?.score = "0"
                                    for (perty in list) {
                                        if (perty.seatRecordId == entity?.seatRecordId && entity != null) {
                                            entity.score = perty.score.toString()
                                        }
                                        if (hostSeatRecordId == perty.seatRecordId) {
                                            setContributeValue(perty.score.toString())
                                        }
                                    }
                                }
                            }
                            seatAdapter?.notifyDataSetChanged()
                        } catch (e: Exception) {
                            LogUtil.d("dssddssddsdssd", "错误")
                            e.printStackTrace()
                        }
                    }
                    is VoiceRoomState.ApplyListState -> {
                        // The list is cast to ArrayList. Users already on a seat are dropped from
                        // it, which also refreshes the badge. The dialog opens only when the
                        // request came from a tap.
                        setApplyList(value.list as ArrayList<AskForJoinCloudRoomEntity>)
                        // 已在麦位上的用户从申请列表中移除
                        seatEntities?.forEach { entity ->
                            removeApplyEntry(entity.userId)
                        }
                        if (value.isOnclick) {
                            CloudRoomApplyConnectListDialog.show(
                                childFragmentManager,
                                getApplyList(),
                                this@BaseCloudListenRoomFragement
                            )
                        }
                    }
                    is VoiceRoomState.GenerateSignState -> {
                        // The signed credentials are stored on the service before entering. The
                        // entry result then comes back through onSubscribeResult.
                        trtcService?.setUserInfo(
                            value.singBean?.sdkAppId,
                            value.singBean?.userId,
                            value.singBean?.sign,
                            getRoomId()
                        )
                        LogUtil.d("enterroom111", value.singBean?.userId)
                        requestEnterRoom(value.singBean?.userId, value.isAutoOrExamine)
                    }
                    is VoiceRoomState.EnterRoomSuccessState -> {
                        // Only entries started with the flag true, as setOnSeat does, end the
                        // applying state.
                        if (value.isAutoOrExamine) {
                            onApplySeatResult(true, UserSession.getUserName())
                        }
                    }
                    is VoiceRoomState.CloudRoomManagerListState -> {
                        // AppConfig stores the full list; the local list leaves out the host.
                        getManagerList().clear()
                        AppConfig.saveCloudManagerList(value.list)
                        val list = value.list?.filter { manager ->
                            manager.name != getCurrentUser()?.name
                        }
                        getManagerList().addAll(list as ArrayList<CloudRoomManagerEntity>)
                    }
                    is VoiceRoomState.StartApplyOrAutoWheatState -> {
                        LogUtil.d("klkdllllllll", "上麦了上麦了")
                        // seatStatus true means the application awaits review and its id is kept
                        // for cancelling. Otherwise the user is seated directly, and
                        // setOnSeat(true) joins the RTC room.
                        if (value.seatStatus == true) {
                            setApplyingSeat(true)
                            applyId = value.applyId
                        } else {
                            setOnSeat(true)
                            mySeatIndex = value.applyId
                            setConnecting(true)
                        }
                    }
                    is VoiceRoomState.MuteSoundState -> {
                        // For another user the flag is stored as a manager mute, for the own user
                        // as a self mute. The return ends only this emission, not the collector.
                        val bean = value.name?.let { name -> findSeatByUserId(name) }
                        // 他人被静音时记为管理员静音，自己则记为自己静音
                        if (bean != null && !UserSession.getUserName().equals(value.name)) {
                            val seatEntity = bean.seatEntity ?: return
                            seatEntity.isManagerMute = value.managerMute ?: false
                            return
                        }
                        val entity = bean?.seatEntity
                        if (entity != null) {
                            entity.mySelfMute = value.managerMute ?: false
                        }
                    }
                    is VoiceRoomState.SoundLightListState -> {
                        try {
                            // The decoration dialog opens only when there is at least one
                            // sound-light item.
                            if (!value.SoundLightCicleListBean.isEmpty()) {
                                DecorateWheatDialog.show(
                                    childFragmentManager,
                                    value.userHead,
                                    value.SoundLightCicleListBean,
                                    this@BaseCloudListenRoomFragement
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is VoiceRoomState.CloudRoomAgreeAddState -> {
                        // An approved addition reloads the business room info, which rebuilds and
                        // refills the seats.
                        requestRoomInfo()
                    }
                    is VoiceRoomState.RemoveCloudRoomManagerState -> {
                        // If several managers share the name, only the last match is removed.
                        var target: CloudRoomManagerEntity? = null
                        for (entity in getManagerList()) {
                            if (!value.name.isNullOrEmpty() && entity.name == value.name) {
                                target = entity
                            }
                        }
                        if (target != null) {
                            getManagerList().remove(target)
                        }
                    }
                    is VoiceRoomState.EmptyStateD -> {
                        // The server accepted the upload: the local recording is deleted and the
                        // own user is recorded as having uploaded.
                        LogUtil.d("recordFIle===userId===,volumeInf", "上传成功了")
                        deleteFile(recordPath)
                        AppResources.saveRecordUploadUser(UserSession.getUserName())
                    }
                }
            }
        })
        cloudRoomMsgManager.collectState(viewLifecycleOwner.lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                when (value) {
                    is SeatApplyEvent.CloudRoomApplySeatReject -> {
                        // The own user's rejection ends the applying state; any rejected user
                        // leaves the list.
                        onApplyResult(value.data?.name)
                    }
                    is SeatApplyEvent.CloudRoomApplySeatNotice -> {
                        // Only the owner, a co-host or the host reloads the list when an
                        // application arrives.
                        onApplyReceived(value.data?.name)
                    }
                    is SeatApplyEvent.CloudRoomApplySeatCancel -> {
                        removeApplyEntry(value.data?.name)
                    }
                    is SeatApplyEvent.CloudRoomManagerChange -> {
                        // Only a change for the own user toggles the apply icon: shown when added
                        // as manager, hidden when removed.
                        if (value.data?.name == UserSession.getUserName()) {
                            applyEnabled = value.isAdd
                            binding.root.findViewById<ImageView>(R.id.iv_cloud_connection_apply)?.visibility =
                                if (!applyEnabled) View.GONE else View.VISIBLE
                        }
                    }
                    is SeatApplyEvent.CloudRoomExamineEvent -> {
                        // Only events for this room count, and the actor gets no toast. A check of
                        // "0.0" switches to auto-seating, empties the pending list and hides the
                        // badge; any other value switches to review.
                        value.data?.let { bean ->
                            if (bean.vid == getRoomId()) {
                                if (UserSession.getUserName() != bean.name) {
                                    ToastUtils.showShort(bean.msg)
                                }
                                if ("0.0" == bean.check) {
                                    setAutoJoin(true)
                                    setConnecting(false)
                                    val root = binding.root
                                    root.findViewById<AppCompatTextView>(R.id.tv_connection_count).visibility =
                                        View.GONE
                                    binding.root.findViewById<AppCompatTextView>(R.id.tv_connection_count).text =
                                        " "
                                } else {
                                    setAutoJoin(false)
                                }
                            }
                        }
                    }
                    is SeatApplyEvent.GetSeatScore -> {
                        // A score for the host's record id updates the contribution text. Any
                        // matching guest seat gets the formatted score; the grid redraws
                        // everything, the list one item.
                        value.data.let { score ->
                            if (score.seatRecordId == hostSeatRecordId) {
                                setContributeValue(score.score.toString())
                            }
                            val bean = updateSeatScore(score)
                            if (getSeatLimit() == 8) {
                                seatAdapter?.notifyDataSetChanged()
                            } else if (bean != null) {
                                seatAdapter?.notifyItemChanged(bean.index)
                            }
                        }
                    }
                    is SeatApplyEvent.CloudSoundLightCicleBean -> {
                        // The sender's new sound-light level goes to the host object or to their
                        // guest seat. Only a guest change triggers a redraw.
                        try {
                            val bean = value.data!!
                            val fromUserName = bean.fromUserName
                            if (fromUserName.equals(getCurrentUser()?.name)) {
                                getCurrentUser()?.soundWaveUiLevel = bean.uiLevel
                                LogUtil.d(
                                    logTag,
                                    "hostUserVoice11111  = " + getCurrentUser()?.soundWaveUiLevel + " ssss==" + bean.uiLevel
                                )
                            } else {
                                val seatBean = findSeatByUserId(bean.fromUserName ?: "")
                                val entity = seatBean?.seatEntity
                                if (entity != null) {
                                    entity.soundWaveUiLevel = bean.uiLevel
                                }
                                seatAdapter?.notifyDataSetChanged()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is SeatApplyEvent.CloudRoomInviteMsg -> {
                        // Only invitations for this room are shown, and the dialog cannot be
                        // cancelled. Agreeing asks for the seat number given in the invitation;
                        // refusing sends nothing.
                        value.data?.let { bean ->
                            if (bean.vid == getRoomId()) {
                                ConfirmDialog(
                                    bean.nick + "邀请你上" + bean.index + "号位", childFragmentManager,
                                    cancelText = "拒绝",
                                    confirmText = "同意",
                                    cancelable = false
                                ) {
                                    acceptInvite(bean)
                                }.showDialog()
                            }
                        }
                    }
                }
            }
        })
        inviteWheatStatusManager.collectState(viewLifecycleOwner.lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                when (value) {
                    is RoomInviteEvent.CloudRoomInviteMsg -> {
                        // Only the invitee sees the host-transfer dialog.
                        if (value.data?.toName.equals(UserSession.getUserName())) {
                            transferInvited = true
                            showTransferWheatDialog(value.data?.id)
                        }
                    }
                    is RoomInviteEvent.CloudRoomRejectInviteMsg -> {
                        // The inviter is told who refused, using the nickname on that user's guest
                        // seat.
                        if (value.data?.fromName.equals(UserSession.getUserName())) {
                            val bean = value.data?.toName?.let { name -> findSeatByUserId(name) }
                            ToastUtils.showShort(bean?.seatEntity?.nickname + "拒绝了移交邀请")
                        }
                    }
                }
            }
        })
        cloudSdkMsgManager.collectState(viewLifecycleOwner.lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                when (value) {
                    is RoomStateEvent.CloudSdkOnSeat -> {
                        // The own seat is taken, so the applying state ends.
                        LogUtil.d(logTag, "VoiceSdkOnSeat")
                        setApplyingSeat(false)
                    }
                    is RoomStateEvent.CloudSdkRoomOn -> {
                        // Seat 0 is the host seat: a new host resets the contribution value and
                        // the mute marker and starts the host recording through setHostInfo. Any
                        // other seat is filled by onUserIn.
                        if (value.data!!.seatIndex == 0) {
                            LogUtil.d("hostUpwheat", "主持人上麦了")
                            setContributeValue("0")
                            setHostManagerMuteVisible(false)
                            setHostInfo(value.data?.userInfo, true, value.data?.seatRecordId ?: 0)
                        } else {
                            onUserIn(value.data)
                        }
                        // The own user taking any seat goes through setOnSeat, which joins the RTC
                        // room on first seating unless the user is the host.
                        if (value.data?.userInfo?.name == UserSession.getUserName()) {
                            setOnSeat(true)
                        }
                        val name = value.data?.userInfo?.name
                        if (!onSeatUsers.contains(name)) {
                            value.data?.userInfo?.name?.let { userName ->
                                onSeatUsers.add(userName)
                            }
                        }
                        refreshSeatStatus()
                    }
                    is RoomStateEvent.CloudSdkRoomDown -> {
                        LogUtil.d("VoiceSdkRoomSeatIndex", value.data?.userId)
                        // Seat 0 leaving clears the host; any other seat is emptied. When the own
                        // user left, local capture is muted.
                        if (value.data?.seatIndex == 0) {
                            onHostLeave(value.data?.userId)
                        } else {
                            onUserOut(value.data!!.userId)
                        }
                        if (onSeatUsers.contains(value.data!!.userId)) {
                            onSeatUsers.remove(value.data!!.userId)
                        }
                        refreshSeatStatus()
                        if (value.data?.userId?.equals(UserSession.getUserName()) == true) {
                            onSelfLeaveSeat()
                        }
                    }
                    is RoomStateEvent.CloudSdkChangeSeat -> {
                        LogUtil.d("VoiceSdkRoomSeatIndex", value.toString())
                        // A move to seat 0 turns that guest into the host. The UserInfo is built
                        // from the seat's data, the own capture follows the seat's mute flag, and
                        // the old seat is cleared and the room marked active. Any other target
                        // moves the user between guest seats. The move is always rebroadcast in
                        // SEI.
                        val seatIndex = value.data?.seatIndex ?: 1
                        LogUtil.d("VoiceSdkRoomSeatIndex", "$seatIndex   ${value.data?.userId}")
                        // 换到 0 号麦位即成为主持人
                        if (seatIndex == 0) {
                            val bean = findSeatByUserId(value.data?.userId ?: "")
                            if (bean != null) {
                                LogUtil.d(
                                    "VoiceSdkRoomSeatIndex",
                                    "${bean.seatEntity?.userId}   ${bean.seatEntity?.userAvatar}"
                                )
                                // The placeholder values given to the constructor are overwritten
                                // field by field from the seat below.
                                val info = UserInfo("", "", "", false, "", 0)
                                info.name = value.data?.userId ?: ""
                                info.nickname = bean.seatEntity?.nickname ?: ""
                                info.logoUrl = bean.seatEntity?.userAvatar ?: ""
                                info.soundWaveUiLevel = bean.seatEntity?.soundWaveUiLevel ?: 0
                                info.liveStealth = bean.seatEntity?.liveStealth == true
                                if (bean.seatEntity?.isUserMute!!) {
                                    setHostManagerMuteVisible(true)
                                } else {
                                    setHostManagerMuteVisible(false)
                                }
                                setContributeValue(bean.seatEntity?.score)
                                setHostInfo(info, false, value.data?.seatRecordId ?: 0)
                                if (UserSession.getUserName().equals(value.data?.userId)) {
                                    if (bean.seatEntity?.isUserMute!!) {
                                        VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                                    } else {
                                        VoiceRoomTRTCService.getInstance().muteLocalAudio(false)
                                    }
                                }
                                clearSeat(bean.index)
                                setCloudRoomActive(true)
                                binding.root.findViewById<TextView>(R.id.iv_cloud_auto_wheat)?.text = "审核"
                            }
                        } else {
                            // A null target seat falls back to 5 here, although seatIndex above
                            // defaults to 1.
                            moveSeatUser(value.data?.userId, value.data?.seatIndex ?: 5)
                        }
                        refreshSeatStatus()
                        sendSeiMessage(
                            SEIMessageManager.encodeSeatIndex(
                                value.data?.userId ?: "",
                                value.data?.seatIndex ?: -1
                            )
                        )
                    }
                    is RoomStateEvent.CloudListenSoundChange -> {
                        // Room-wide mic control is applied to local capture first, then the
                        // per-user audio flags.
                        try {
                            value.data?.enableAudio?.let { enable ->
                                applyAudioState(enable, false)
                            }
                            handleAudioVideoStatus(value.data?.userAudioVideoStatus)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        binding.root.findViewById<V2MediaPlayerView>(R.id.cloud_media_player)
            .setV2MediaPlayerViewListener(object : V2MediaPlayerView.V2MediaPlayerViewListener {
                // The host's client ignores SEI found in the pulled stream. Other clients hand the
                // bytes to seiMessageManager, whose decoded messages reach onSeiMessage.
                override fun onSeiMessage(player: V2TXLivePlayer?, payloadType: Int, data: ByteArray?) {
                    if (data != null) {
                        // 主持人自己不处理拉流中的 SEI 数据
                        if (UserSession.getUserName() != getCurrentUser()?.name) {
                            seiMessageManager.receiveData(data)
                        }
                    }
                }
            })
        // onSeiMessage runs for each parsed message until the view's lifecycleScope is cancelled.
        seiMessageManager.collectState(viewLifecycleOwner.lifecycleScope) { message ->
                onSeiMessage(message)
        }
    }
    // ==================== members the pieces call ====================
    private val seatAdapter: CloudListenSeatAdapter get() = mCloudListenRoomAdapter!!
    /**
     * Renamed on the JVM because the seatAdapter property already compiles to getSeatAdapter(),
     * and the two would clash. This nullable form is used where a missing adapter should be
     * skipped.
     */
    @JvmName("seatAdapterOrNull")
    private fun getSeatAdapter() = mCloudListenRoomAdapter
    /** Id of the own pending seat application (cancelled with it). */
    private var applyId: Int? = null
    /** When the own seat was taken (shown by the disconnect dialog). */
    private var onSeatTime: Long? = null

    /** Seated users follow the room's mic control: no capture while the host has closed the mics. */
    private fun updateLocalAudio(enabled: Boolean) {
        // Only a seated own user is affected: mic control off mutes capture and on unmutes it.
        if (findSeatByUserId(UserSession.getUserName()) != null) VoiceRoomTRTCService.getInstance().muteLocalAudio(!enabled)
    }

    private fun sendSeiMessage(data: ByteArray) {
        // All SEI goes through the voice service's sendCustomData with the same second argument,
        // 1. Before initVoiceService this does nothing.
        trtcService?.sendCustomData(data, 1)
    }

    /**
     * Inverts the flag: audio on is shown as not muted.
     */
    private fun updateSeatAudio(userId: String?, audioOn: Boolean) = updateSeatMute(userId, !audioOn)

    /** The own application waits for review: seats show "审核待通过" meanwhile. */
    private fun setApplyingSeat(applying: Boolean) {
        // Keeps the fragment's flag and the adapter's review flag equal. isSeatAdapterReady reads
        // the adapter side.
        isApplying = applying
        seatAdapter.isReviewing = applying
    }

    /** Speaking users and mute changes the host sends in the stream's SEI. */
    private fun onSeiMessage(message: JetpackResult) {
        // Other decoded message types are ignored.
        when (message) {
            is VoiceSeatStateEvent.VoiceMicStatusChangeState -> updateTalkingUsers(message.speakingUserIds)
            is VoiceSeatStateEvent.VoiceUserMutedState -> updateSeatMute(message.userId, true)
            is VoiceSeatStateEvent.VoiceUserUnMutedState -> updateSeatMute(message.userId, false)
            else -> {}
        }
    }

    private fun observeViewModels() {
        // Registered from onViewCreated: states, the event-bus subscriptions and the gift events,
        // in that order.
        BaseCloudObserve()
        cancelApply()
        sendGiftEvent()
    }

    /** The room's stream plays until the own seat is taken. */
    private fun initRoomData() {
        // The collector is registered before PullStreamIntent is dispatched. The stream address is
        // stored in currentUserId and played at once.
        viewModel.collectState(viewLifecycleOwner.lifecycleScope) {
            if (it is VoiceRoomState.PullSteamSuccessState) {
                setCurrentUserId(it.steamAddress)
                playStream()
            }
        }
        viewModel.dispatch(RoomIntent.PullStreamIntent(roomId))
    }

    private fun initHostSoundViews() {
        // Both host sound views start hidden until the host speaks.
        hostSvgPlayer?.visibility = View.GONE
        hostSoundIcon?.visibility = View.GONE
    }

    private fun initBottomViews() = updateApplyButton()

    private fun refreshSeatStatus() {
        // Redraws all seats, then re-evaluates the owner's apply controls.
        seatAdapter.updateSeats()
        updateApplyButton()
    }

    /** The owner of the room opens it ("开厅"); then the kernel room's seats are loaded. */
    private fun applyRoomInfo(bean: VoiceAndCloudListBean?) {
        // The viewer owns the room when the room's user name equals the own user name. Only then
        // does updateCloudListenButton show the open-room button, before the room details are
        // requested.
        setAudioEnabled(bean?.user?.name != null && bean.user.name == UserSession.getUserName())
        updateCloudListenButton()
        requestRoomDetail(bean)
    }

    /** Taking a guest seat joins the RTC room to speak (the host joins when opening the room). */
    private fun setOnSeat(seated: Boolean) {
        // Acts only when a non-host goes from off seat to on seat. It records the time, ends the
        // applying state and joins the RTC room through generateSign(true). A repeated seating
        // event therefore does not enter the room again.
        val wasSeated = onSeat
        onSeat = seated
        if (!seated || wasSeated || currentUser?.name == UserSession.getUserName()) return
        onSeatTime = System.currentTimeMillis()
        setApplyingSeat(false)
        generateSign(true)
    }

    /** Automatic seating: pending applications are dropped. */
    private fun setConnecting(connecting: Boolean) {
        // Only switching automatic seating off (false) empties the pending applications; true
        // leaves them.
        if (!connecting) applyList?.clear()
    }

    /** A new application: reload the list (its size is the badge). */
    private fun onApplyReceived(name: String?) {
        // Reloads the list without opening the dialog; the count badge follows its size via
        // removeApplyEntry.
        if (audioEnabled || isCoHost || currentUser?.name == UserSession.getUserName()) viewModel.dispatch(RoomIntent.ApplyList(roomId, false))
    }

    private fun acceptInvite(bean: com.qz.voiceroomsdk.msg.VoiceRoomInviteMsgBean) {
        // Asks for the seat number carried by the invitation, only when it names a room.
        bean.vid?.let { viewModel.dispatch(RoomIntent.StartUpWheat(it, bean.index.toString())) }
    }

    private fun onSelfLeaveSeat() {
        // Seat lost: local capture stops, but the RTC room is not exited here.
        onSeat = false
        VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
    }

    /** The host's client records 30 s of the room once the host is on seat. */
    private fun setRecordEnabled(restart: Boolean) {
        // Only the host's client records. restart true stops a running recording first.
        if (currentUser?.name != UserSession.getUserName()) return
        if (restart) stopLocalRecording()
        startLocalRecording()
    }

    private fun handleUninvitedUser() = refreshSeatStatus()

    /** The own seat application went through: the applying state ends. */
    private fun onApplySeatResult(seated: Boolean, name: String?) {
        // Only a successful result for the own user ends the applying state.
        if (seated && name == UserSession.getUserName()) setApplyingSeat(false)
    }

    /** A seated user gives the seat back when the screen closes. */
    private fun leaveCloudRoom() {
        // Held guest seat or host seat: the own user's seat is given back during onDestroy.
        val me = UserSession.getUserName() ?: return
        if (onSeat || currentUser?.name == me) viewModel.dispatch(RoomIntent.LeaveWheatIntent(me, false, roomId))
    }

    /** Back to listening: off seat, the room's stream plays again. */
    protected fun leaveRoom() {
        // The seat flag is cleared and the room's stream plays again; no leave intent is sent
        // here.
        onSeat = false
        playStream()
    }

    /**
     * True only when a host is on seat and it is the own user.
     */
    protected fun isRoomOwner() = currentUser?.name != null && currentUser?.name == UserSession.getUserName()

    /**
     * Reads the host mute marker's visibility, so it is true while that marker is shown.
     */
    protected fun canInviteSpeak() = binding.root.findViewById<View>(R.id.host_manager_mute)?.visibility == View.VISIBLE

    /**
     * Time in milliseconds when the own seat was taken, or null before the first seating.
     */
    protected fun getDisconnectInfo(): Long? = onSeatTime
}

/** Hands an upload's outcome to the given callbacks (the stored object's url on success). */
class UploadCallbackListener(
    private val progress: (Int) -> Unit, private val success: (String) -> Unit,
    private val error: () -> Unit, private val end: () -> Unit
) : com.prirara.furo.uploader.UploadListener {
    /**
     * Each callback is forwarded unchanged. The exception passed to onError is dropped, and
     * onSuccess passes on the stored object's url.
     */
    override fun onProgress(percent: Int) = progress(percent)
    override fun onSuccess(url: String) = success(url)
    override fun onError(e: Throwable?) = error()
    override fun onComplete() = end()
}
