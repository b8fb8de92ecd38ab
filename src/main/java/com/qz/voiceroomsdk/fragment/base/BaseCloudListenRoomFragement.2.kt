package com.qz.voiceroomsdk.fragment.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.res2.ResId
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.LogUtil
import com.talteren.network.AppResources
import com.qz.voiceroomsdk.adapter.CloudListenSeatAdapter
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.dialog.CloudRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.DecorateWheatDialog
import com.qz.voiceroomsdk.event.CanCelApplyEvent
import com.qz.voiceroomsdk.event.KickOutSeatEvent
import com.qz.voiceroomsdk.event.LeaveCloudRoom
import com.qz.voiceroomsdk.model.RoomIntent
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.view.AudioRoomRecordView
import com.qz.voiceroomsdk.view.AudioRoomRecordViewMp4
import com.qz.voiceroomsdk.view.V2MediaPlayerView
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomListener
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomService
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.CloudListenDelegate
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.tencent.trtc.TRTCCloudDef
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.Dispatchers

abstract class BaseCloudListenRoomFragement<VM : BaseViewModel, VB : ViewBinding>() : Fragment(),
    CloudListenSeatAdapter.SeatEventListener, VoiceRoomListener,
    CloudRoomApplyConnectListDialog.ApplyActionListener, CloudListenDelegate,
    DecorateWheatDialog.SelectCallback, AudioRoomRecordView.RecordListener {

    lateinit var viewModel: VM
    lateinit var binding: VB
    private var roomId: String? = null
    private var currentUserId: String? = null
    var currentUser: UserInfo? = null
    private var isRefreshing = false
    private var hostOnline = false
    private var trtcService: VoiceRoomService? = null
    private var audioEnabled2 = false
    private var autoJoin: Boolean = false
    private var cloudRoomActive: Boolean = false
    private var pageIndex: Int = 1
    private var selectedIndex: Int? = null
    /**
     * Registers four bus subscriptions tied to this fragment's lifecycle. They stay active until
     * it reaches DESTROYED.
     */
    private fun cancelApply() {



        //申请中取消了
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).subscribe(
            this,
            CanCelApplyEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ) { event: CanCelApplyEvent ->
            if (isApplying()) {
                // A pending apply request is withdrawn first, whoever the user is.
                viewModel.send(RoomIntent.CancelJoinCloudRoom(applyId))
            }
            if (!currentUser?.name.isNullOrEmpty()) {
                // Case-sensitive match: when the logged-in user is the room owner, the cancel is
                // handled locally and LeaveCloudRoom is not posted.
                if (UserSession.current?.userName?.equals(
                        currentUser?.name, false
                    ) == true
                ) {
                    onApplyCanceled()
                    return@subscribe
                }
            }
            // Every other user posts LeaveCloudRoom with zero delay.
            val leaveCloudRoom = LeaveCloudRoom()
            FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .post(LeaveCloudRoom::class.java.name, leaveCloudRoom, 0L)
        }

        //踢人下麦
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).subscribe(
            this,
            KickOutSeatEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ) { event: KickOutSeatEvent ->
            event.name?.let { onUserKicked(it) }
        }

        //接收语聊房开关状态
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).subscribe(
            this,
            String::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ) { event: String ->
            if (event.contains("VOICE_ROOM_")) {
                // "VOICE_ROOM_" is 11 characters, so substring(11) keeps only the suffix:
                // "VOICE_ROOM_true" gives "true". Any other suffix is treated as switched off.
                val content = event.substring(11, event.length)
                if (content == "true") {
                    setCloudRoomActive(true)
                    VoiceRoomTRTCService.getInstance()?.muteAllRemoteAudio(true)
                    updateMicStatus()
                } else {
                    setCloudRoomActive(false)
                    VoiceRoomTRTCService.getInstance()?.muteAllRemoteAudio(false)

                    // The stream is restarted only when the logged-in user holds no seat.
                    if (findSeatByUserId(UserSession.current?.userName!!) == null) {
                        playStream()
                    }
                }


            }
        }

        //接收不销毁页面事件
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).subscribe(
            this,
            String::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ) { event: String ->
            try {
                // Both String subscribers receive every String event on the bus. Each one acts
                // only on its own marker.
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
    private fun inflateBinding(container: ViewGroup) {
        // 动态获取VB的类型
        val type = javaClass.genericSuperclass
        // Works only when the direct superclass is declared with concrete type arguments. The
        // second argument is VB. Otherwise binding stays unassigned and any later access throws
        // UninitializedPropertyAccessException.
        if (type is ParameterizedType && type.actualTypeArguments.size > 1) {
            // 通过反射调用VB的inflate方法
            val classVB = (type.actualTypeArguments[1] as Class<VB>)
            val method = classVB.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // inflate is static on generated binding classes, so the receiver is null.
            // attachToParent is false so the fragment can return the root itself.
            binding = method.invoke(null, layoutInflater, container, false) as VB
        }

    }


    /**
     * Local audio and SEI messages change only when userId is the logged-in user, either as owner
     * or as guest. For anyone else only the seat UI below is synced.
     */
    fun updateUserMuteState(userId: String, isMuted: Boolean) {
        // 1. 更新主持人自己的静音状态（仅主播本人操作时执行）
        if (userId == currentUser?.name && UserSession.current.userName == currentUser?.name) {
            if (isMuted) {
                // 主持人开启自己麦克风
                VoiceRoomTRTCService.getInstance().muteLocalAudio(false)
                sendCustomData(SEIMessageManager.muteMessage(userId))
                LogUtil.d("VoiceSdkRoomJinYanState", "zhubo 1111111111")
                cloudRoomActive = false
            } else {
                // 主持人关闭自己麦克风
                LogUtil.d("VoiceSdkRoomJinYanState", "zhubo 2222222")
                VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                sendCustomData(SEIMessageManager.unmuteMessage(userId))
                cloudRoomActive = true
            }
        } else if (currentUser?.name != userId && UserSession.current.userName == userId){
            // 目标用户是当前登录用户且不是主播时，更新本地麦克风
            if (isMuted) {
                LogUtil.d("VoiceSdkRoomJinYanState", "4444444")
                VoiceRoomTRTCService.getInstance().muteLocalAudio(false)
                sendCustomData(SEIMessageManager.muteMessage(userId))
            } else {
                LogUtil.d("VoiceSdkRoomJinYanState", "3333333333")
                VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                sendCustomData(SEIMessageManager.unmuteMessage(userId))
            }
        }

        // 2. 有麦位或当前用户是主播时，同步麦位UI状态
        if (seatAdapter?.hasSeats() == true || UserSession.current.userName.equals(currentUser?.name, false)) {
            // 麦位静音状态：与userId对应麦克风状态相反
            updateSeatMute(userId,!isMuted)

        }
    }

    /**
     * 刪除指定路徑的檔案
     * */
    fun deleteFile(path: String?) {

        try {
            val f = File(path)
            // A null path makes File throw, and the catch swallows it, so nothing is deleted.
            // isFile already implies the file exists.
            if (f.isFile && f.exists()) {
                f.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playStream() {
        // Does nothing until currentUserId has been set.
        currentUserId?.let {
            binding.root.findViewById<V2MediaPlayerView>(ResId.cloud_media_player).startPlay(it)
        }

    }

    fun requestEnterRoom(userId: String?, asListener: Boolean) {
        // Returns silently when the room id or the service is not set, and no result callback is
        // made.
        val currentRoomId = roomId ?: return
        val service = trtcService ?: return
        service.enterRoom(currentRoomId) { isSuccess, error ->
            onSubscribeResult(this, userId, asListener, isSuccess, error)
        }
    }

    fun onTrtcVolume(infos: TRTCCloudDef.TRTCVolumeInfo?) {
        try {
            val userIdString = AppResources.mNowHaveSoundUserName
            val session = UserSession.current
            // Compared case-sensitively. Only the logged-in user's own volume drives the local
            // record view.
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
                // Overwriting the marker means later callbacks for the same user do not stop
                // recording again.
                AppResources.mNowHaveSoundUserName = "-100"
                stopVolumeRecord()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * 上传本地录音文件，
     * 上传成功后将返回的对象名提交给ViewModel
     */
    override fun updateOssCallBack(filePath: String?) {

        LogUtil.d("daadaefwerfettt", filePath)
        val file = File(filePath)
        // Only the success callback acts; the other three outcomes are ignored.
        uploadAudioFile(file, { object_name ->
            LogUtil.d("daadaefwerfettt", object_name)
            viewModel.dispatch(
                RoomIntent.UpBizCore(
                    currentVid(), object_name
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
        val PkGiftSeatPosition = IntArray(2) // 座位位置信息数组：[0]x坐标，[1]y坐标
        try {
            // Centre of the avatar is its screen location plus half the width on both axes, so a
            // square view is assumed. For example, origin (100, 200) and width 80 give (140, 240).
            if (userId == currentUser?.name) {
                // 头像 img_cloud_head 的中心位置
                binding.root.findViewById<CircleImageView>(ResId.img_cloud_head)
                    .getLocationOnScreen(PkGiftSeatPosition)
                PkGiftSeatPosition[0] += binding.root.findViewById<CircleImageView>(ResId.img_cloud_head).width / 2
                PkGiftSeatPosition[1] +=  binding.root.findViewById<CircleImageView>(ResId.img_cloud_head).width / 2
            } else {
                // 找到指定麦位位置
                val pkGiftSeatPositionList = seatAdapter?.getSeatPositions()
                val seat = findSeatByUserId(userId)
                // A user with no seat falls back to index 0.
                val index = seat?.index ?: 0
                LogUtil.i("GiftNumberAnimationView111", "userIdBase = ${seat?.seatEntity?.userId}  ,,, index = $index ")
                if (index >= 0) {
                    // A null position list throws here, and the catch returns the array as filled
                    // so far.
                    PkGiftSeatPosition[0] = pkGiftSeatPositionList!![index][0]
                    PkGiftSeatPosition[1] = pkGiftSeatPositionList[index][1]
                    LogUtil.i("GiftNumberAnimationView111", "point = ${pkGiftSeatPositionList[index-1][0]}  ,,,,, ${pkGiftSeatPositionList[index-1][1]} ,,,,, ${pkGiftSeatPositionList[index-1]} ")
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On any failure this is still a two-element array, {0, 0} if nothing was written.
        return PkGiftSeatPosition
    }

}
