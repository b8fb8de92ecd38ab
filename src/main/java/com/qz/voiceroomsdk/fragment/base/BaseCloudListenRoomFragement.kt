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

abstract class BaseCloudListenRoomFragement<VM : BaseViewModel, VB : ViewBinding> : Fragment(), CloudListenSeatAdapter.SeatEventListener, VoiceRoomListener, CloudRoomApplyConnectListDialog.ApplyActionListener,
    CloudListenDelegate, DecorateWheatDialog.SelectCallback, AudioRoomRecordView.RecordListener {

    private val logTag = VoiceRoomTRTCService::class.java.name
    
    private val volumeThreshold = 20
    
    private var trtcService: VoiceRoomService? = null

    private var voiceRoomManager: VoiceRoomManager? = null

    lateinit var viewModel: VM
    
    private var roomId: String? = null

    private var anchorName = ""

    private var anchorUserId: Long? = null

    private var userNickname = ""

    private var currentUserId: String? = null

    private var seatCount = 8

    private var currentSeatIndex = 0

    private var seatEntities: List<CloudListenSeatEntity>? = null

    private var hostUserId: String? = null

    /** 主持人用户信息 */
    private var currentUser: UserInfo? = null

    private var isApplying: Boolean = false

    private var autoJoin: Boolean = false

    private var isRefreshing: Boolean = false

    private var hostSeatIndex: Int? = 0

    private var isMicOn: Boolean = false

    private var isSubscribed = false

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
    private val pendingMessages = mutableListOf<Any>()

    private var applyList: ArrayList<AskForJoinCloudRoomEntity>? = null

    private val mCloudListenRoomAdapter: CloudListenSeatAdapter? by lazy {
        CloudListenSeatAdapter()
    }

    // ==================== UI 相关 ====================
    /** View Binding */
    lateinit var binding: VB

    private var currentPage = 1

    private var pendingUserIds: CopyOnWriteArrayList<String>? = null

    /** 管理员位的 SVG 动画与图片视图 */
    private var hostSvgPlayer: LocalSVGAPlayerView? = null
    private var hostSoundIcon: ImageView? = null

    private var authorView: LiveStudioAuthorView? = null

    private val managerList = mutableListOf<CloudRoomManagerEntity>()

    /** 主持人头像中心的屏幕坐标 */
    private var seatLocation = IntArray(2)

    private var invitedUserIds: MutableList<String> = mutableListOf()

// ==================== 初始化相关 ====================

    /** 初始化 ViewModel */
    private fun initViewModel() {
        val genericSuperclass = javaClass.genericSuperclass
        if (genericSuperclass is ParameterizedType) {
            if (genericSuperclass.actualTypeArguments.isNotEmpty()) {
                // Takes the first type argument of the direct superclass, so a subclass must
                // extend this class with concrete types; a type variable there falls back to
                // BaseViewModel, and without type arguments viewModel stays uninitialized and any
                // later access throws.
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
        // Collection runs in the fragment's lifecycleScope; requireContext throws if an event
        // arrives while the fragment is detached.
        viewModel.observe(lifecycleScope) { event ->
            when (event) {
                is JetpackResult.ShowMessage -> showMessage(event.message)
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
        // Throws IndexOutOfBoundsException if index is outside a non-null seat list; a null list
        // makes this a no-op.
        seatEntities?.get(index)?.apply {
            userId = null
            talk = false
            userMute = false
            mySelfMute = false
            managerMute = false
            userAvatar = null
            nickname = null
            liveStealth = false
            score = "0"
            hasAudio = true
            enableAudio = true
            seatRecordId = 0
            soundWaveUiLevel = 0
            updateMicState(false)
            // Only the 6-seat layout refreshes the single seat here.
            if (seatCount == 6) {
                mCloudListenRoomAdapter?.refreshSeat(index)
            }
        }
    }

    /** 根据用户ID查找麦位索引 */
    private fun findSeatByUserId(userId: String?): CloudIndexBean? {
        return seatEntities?.let { seats ->
            seats.find { it.userId == userId }?.let { seat -> CloudIndexBean(seat, seats.indexOf(seat)) }
        }
    }

    /** 根据积分实体更新对应麦位的积分显示 */
    private fun updateSeatScore(score: GetRoomScore): CloudIndexBean? {
        // Seats are matched by seatRecordId rather than user; a null score is shown as "0".
        return seatEntities?.find { it.seatRecordId == score.seatRecordId }?.let { seat ->
            seat.score = ScoreFormatter.format(score.score?.toString() ?: "0")
            CloudIndexBean(seat, seatEntities?.indexOf(seat) ?: 0)
        }
    }

    /** 构建麦上用户动画的展示数据 */
    private fun buildSeatUserGifBean(): SeatUserGifBean {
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
                
                // seatIndex is 1-based while the adapter's location list is 0-based, e.g.
                // seatIndex 3 uses entry 2; a seatIndex of 0 or below falls back to the first
                // location.
                if (seat.seatIndex - 1 >= 0) {
                    seatLocations?.get(seat.seatIndex - 1)?.let { location.add(it) }
                } else {
                    seatLocations?.get(0)?.let { location.add(it) }
                }
            }
        }
        
        // 主持人放在首位，位置取其头像中心
        currentUser?.name?.apply {
            // The host is inserted at position 0 of each list so that its entries line up with the
            // same position in every list, and only when the host is not the current user.
            if (this != UserSession.instance?.userId()) {
                userIds.add(0, this)
                recordes.add(0,0)
                hostSeatIndex?.let { seatIndexes.add(0, it.toString()) }
                avatars.add(0, currentUser?.logoUrl ?: "")
                nicknames.add(0, currentUser?.nickname ?: "")
                val centerLocation = binding.root.findViewById<CircleImageView>(ResId.img_cloud_head)
                // getLocationOnScreen overwrites both coordinates on every call, so the half-width
                // offsets below are added once per call rather than piling up.
                centerLocation.getLocationOnScreen(seatLocation)
                seatLocation[0] += centerLocation.width / 2
                // The y offset also uses width, treating the circular avatar as square.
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
        // 200 is the only success code; the role switch runs before EnterRoomSuccess is sent.
        if (code == 200) {
            trtcService?.switchRole(currentPage)
            viewModel.send(RoomIntent.EnterRoomSuccess(roomId, userId, isAudioRoom))
            LogUtil.log(logTag, "远程订阅了主持人的${currentUser?.name}")
            return
        }
        viewModel.send(RoomIntent.EnterRoomFail(roomId, userId))
    }

    /**
     * 绑定管理员位的 SVG 播放器和图片
     */
    private fun bindManagerViews() {
        hostSvgPlayer = binding.root.findViewById(ResId.iv_cloud_manager_svg)
        hostSoundIcon = binding.root.findViewById(ResId.iv_cloud_manager_img)
    }

    /**
     * 申请录音权限，授权后申请上麦
     */
    private fun requestRecordPermission(itemPos: Int) {
        com.kongqw.permissionslibrary.a.c.a(0, ArrayList<String>().apply {
            add("android.permission.RECORD_AUDIO")
        }, object : OnRequestPermissionsListener {
            override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                getSeatTag()
                val positionMessage = "当前位置 ====" + itemPos
                // itemPos is the 0-based adapter position while the seat number sent is 1-based,
                // e.g. position 0 requests seat "1".
                currentRoomId()?.let { roomId -> viewModel.dispatch(RoomIntent.StartUpWheat(roomId, (itemPos + 1).toString())) }
            }
            override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {
                // getSeatTag runs whether or not permission is granted.
                getSeatTag()
                ToastUtil.show(requireContext(), "请授权后在申请连麦")
            }
        })
    }
}
