package com.qz.voiceroomsdk.fragment.base

import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView
import com.brivatix.common.util.LogUtil
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.auto_service.ILiveStudioModuleService
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.talteren.network.bean.cloud.CloudRoomManagerEntity
import com.talteren.network.bean.cloud_event.SendGiftEvent
import com.talteren.network.bean.cloud_event.WatchToVoiceSendGiftEvent
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.adapter.CloudListenSeatAdapter
import com.qz.voiceroomsdk.basic.SeatImageLoader
import com.qz.voiceroomsdk.bean.SeatUserGifBean
import com.qz.voiceroomsdk.bean.SoundLightCircleBean
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean
import com.qz.voiceroomsdk.dialog.CloudRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.DecorateWheatDialog
import com.qz.voiceroomsdk.model.RoomIntent
import com.qz.voiceroomsdk.view.AudioRoomRecordView
import com.qz.voiceroomsdk.view.AudioTrackMuxer
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomListener
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomService
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.CloudListenDelegate
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers

/**
 * 云房基类
 */
abstract class BaseCloudListenRoomFragement<VM : BaseViewModel, VB : ViewBinding> : Fragment(),
    CloudListenSeatAdapter.SeatEventListener, VoiceRoomListener, CloudRoomApplyConnectListDialog.ApplyActionListener,
    CloudListenDelegate, DecorateWheatDialog.SelectCallback, AudioRoomRecordView.RecordListener {
    private var currentPage = 1

    lateinit var mBinding: VB
    lateinit var viewModel: VM
    private var roomId: String? = null
    private var seatCount: Int = 0
    private var isCloudRoomActive: Boolean = false
    private var isRefreshing: Boolean = false

    private var currentUserId: String? = null
    private var hostSeatIndex: Int? = null
    private var currentUser: UserInfo? = null

    private var hostUserId: String? = null
    private var currentSeatIndex: Int = 0
    private val logTag = ""

    private var pendingUserIds: CopyOnWriteArrayList<String>? = null
    private var audioEnabled2: Boolean = false
    private var audioEnabled: Boolean = false
    private var anchorUserId: Long? = null
    private var isCoHost: Boolean = false

    private var authorView: LiveStudioAuthorView? = null

    private val managerList: MutableList<CloudRoomManagerEntity> = ArrayList()
    private var isSubscribed = false
    private var isApplying = false
    private var autoJoin = false

    private var trtcService: VoiceRoomService? = null

    //申请连麦列表
    private var applyList: ArrayList<AskForJoinCloudRoomEntity>? = null

    fun sendGiftEvent() {
        // Both subscriptions stay active until the fragment's lifecycle reaches DESTROYED.
        // Handlers run on the main dispatcher, immediately when already on the main thread.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                SendGiftEvent::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { _: SendGiftEvent ->
                sendGiftInCloudRoom()
            }

        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                WatchToVoiceSendGiftEvent::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { _: WatchToVoiceSendGiftEvent ->
                if (currentUser != null && !TextUtils.isEmpty(currentUser?.getName())) {
                    sendGiftInCloudRoom()
                } else {
                    ToastUtils.u("还未开厅，不能送礼")
                }
            }
    }

    fun sendGiftInCloudRoom() {
        try {
            // Returns silently when there is no current user name or no room id, so no dialog is
            // shown.
            if (currentUser?.getName() == null) return
            val bean: SeatUserGifBean? = buildSeatUserGifBean()
            val roomId: String = this.roomId ?: return
            val auto: ILiveStudioModuleService? = AutoService.loadLiveStudioService()
            auto?.showMultipleGiftDialogInCloudRoom(
                requireContext(),
                childFragmentManager,
                roomId,
                bean?.getNames() ?: ArrayList<String>(),
                bean?.getGifbizIds() ?: ArrayList<String>(),
                bean?.getAvatats() ?: ArrayList<String>(),
                bean?.getSeatIndexs() ?: ArrayList<Int>(),
                bean?.getHeadViewPointRect(),
                { }
            )

        } catch (e: Exception) {
            // Any exception while opening the gift dialog is printed and swallowed.
            e.printStackTrace()
        }
    }

    override fun LocalRecordComplete(recordPath: String) {
        try {
            LogUtil.log("daadaefwerfettt", "录制完成开始回调")
            // hostUserId is reused here to hold the muxer output path: the cache directory path,
            // then the current time in milliseconds, then ".aac". After a recording, getHostUserId
            // returns this file path.
            hostUserId = context?.cacheDir?.getAbsolutePath() + System.currentTimeMillis() + ".aac"
            var worker = AudioTrackMuxer()
            worker.start2(recordPath, hostUserId, object : AudioTrackMuxer.OnWorkListener {

                override fun onCompletion(inputPath: String, outputPath: String) {
                    LogUtil.log("daadaefwerfettt", inputPath + ",,,,," + outputPath)
                    // Only the muxed output file is uploaded. The four callbacks are empty, so the
                    // upload's result is not acted on here.
                    uploadAudioFile(
                        File(outputPath),
                        { },
                        { },
                        { },
                        { }
                    )
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getHostUserId(): String? {
        return hostUserId
    }

    fun sendMeiWhenAllowed(mei: ByteArray) {
        LogUtil.log(logTag, "sendMEI=" + String(mei))
        // A null or empty pendingUserIds sends nothing. Otherwise the message goes out if the
        // room's current user name matches the session user name.
        if ((pendingUserIds != null && !pendingUserIds!!.isEmpty()) && UserSession.getUserName() == currentUser?.getName()) {
            LogUtil.log(logTag, "sendMEI1111111=" + currentUser?.getName())
            trtcService?.sendMeiMsg(mei, 1)

        } else if (pendingUserIds != null && !pendingUserIds!!.isEmpty()) {
            // Only the head of the pending list is compared with the session user name. Later
            // entries never trigger a send from this branch.
            val pendingUserId = pendingUserIds!![0]
            if (pendingUserId == UserSession.getUserName()) {
                trtcService?.sendMeiMsg(mei, 1)
                LogUtil.log(logTag, "sendMEI1111111=" + UserSession.getUserName())
            }
        }
    }
    fun getCurrentSeatIndex(): Int {
        return currentSeatIndex
    }

    /**
     * Unlike sendMeiWhenAllowed, this sends with no pending-list or owner check.
     */
    fun sendMeiData(mei: ByteArray) {
        LogUtil.log(logTag, "sendMEI=" + String(mei))
        trtcService?.sendMeiMsg(mei, 1)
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
        // Does nothing when there is no seat adapter.
        getSeatAdapter()?.setMute(mute)
    }

    fun sendApplyAction(agree: Boolean) {
        val currentUserName = currentUser?.getName()
        // A null current user name never counts as owner, even if the session name is also null.
        val isOwner = currentUserName != null && currentUserName == UserSession.getUserName()
        // Apply decisions are dispatched only for the owner, when audioEnabled is set, or for a
        // co-host. Anyone else's call is ignored.
        if (isOwner || audioEnabled || isCoHost) {
            viewModel.dispatch(RoomIntent.ApplyList(roomId, agree))
        }
    }

    fun setCurrentUserId(userId: String?) {
        currentUserId = userId
    }

    override fun onUseItem(item: SoundLightCircleBean?) {

        // The chosen item is not part of the intent. Only 0 and the room id are sent.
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


    fun updateCloudListenButton() {
        // audioEnabled selects host styling with the "open hall" action. Otherwise it shows the
        // "waiting for hall to open" label with no button background.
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

    fun removeApplyEntry(userId: String?) {
        // Removal goes through the iterator so the list can shrink while being walked. Every entry
        // whose user name equals userId is dropped, so duplicates all go.
        val iterator: MutableIterator<*>? = applyList?.iterator()
        if (iterator != null) {
            while (iterator.hasNext()) {
                val entity: AskForJoinCloudRoomEntity = iterator.next() as AskForJoinCloudRoomEntity
                if (entity.getUser().getName() == userId) {
                    iterator.remove()
                }
            }
        }
        // The badge is shown only when at least one application remains. For example, 3 entries
        // with one removed shows "2". A null list hides the badge.
        mBinding.getRoot().findViewById<AppCompatTextView>(R.id.tv_connection_count).setVisibility(
            if ((applyList?.size ?: 0) > 0) View.VISIBLE else View.GONE
        )
        mBinding.getRoot().findViewById<AppCompatTextView>(R.id.tv_connection_count).setText(applyList?.size.toString() + "")
    }

    fun setCurrentUser(userInfo: UserInfo?) {
        currentUser = userInfo
    }

    override fun onBuyItem(item: SoundLightCircleBean?) {
        viewModel.dispatch(RoomIntent.BuySoundLightCicle(item?.uiLevel, roomId))
    }

    fun setRefreshingAndLog(flag: Boolean) {
        // This sets the co-host flag that sendApplyAction checks. isRefreshing is not changed.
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
}
