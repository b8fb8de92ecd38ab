package com.qz.voiceroomsdk.fragment.base

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.LogUtil
import com.brivatix.ui.dialog.ConfirmDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.talteren.network.bean.cloud.CloudRoomManagerEntity
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.adapter.CloudListenSeatAdapter
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.dialog.CloudRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.DecorateWheatDialog
import com.qz.voiceroomsdk.model.VoiceRoomIntent
import com.qz.voiceroomsdk.model.VoiceRoomState
import com.qz.voiceroomsdk.msg.ApplyMsgState
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.msg.SeatMsgState
import com.qz.voiceroomsdk.msg.TransferMsgState
import com.qz.voiceroomsdk.view.AudioRoomRecordView
import com.qz.voiceroomsdk.view.LocalSVGAPlayerView
import com.qz.voiceroomsdk.view.V2MediaPlayerView
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomListener
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.CloudListenDelegate
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.tencent.live2.V2TXLivePlayer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Covers the unchecked casts of list payloads to ArrayList when handling ApplyList and
 * ManagerList.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseCloudListenRoomFragement<VM : BaseViewModel, VB : ViewBinding> : Fragment(),
    CloudListenSeatAdapter.SeatEventListener, VoiceRoomListener, CloudRoomApplyConnectListDialog.ApplyActionListener,
    CloudListenDelegate, DecorateWheatDialog.SelectCallback, AudioRoomRecordView.RecordListener {

    private var svgaPlayerView: LocalSVGAPlayerView? = null
    lateinit var viewModel: VM
    private var onSeat: Boolean = false
    private var applyEnabled: Boolean = false
    private var transferInvited: Boolean = false
    private var seatCount: Int = 0
    private var recordPath: String? = null
    private var applyList: ArrayList<AskForJoinCloudRoomEntity>? = null
    private var roomId: String? = null
    private var mySeatIndex: Int = 1
    private var hostSeatRecordId: Int? = null
    private val seiMessageManager by lazy { SEIMessageManager() }
    private val onSeatUsers by lazy { ArrayList<String>() }
    private var hostName: String? = null
    private val managerList: MutableList<CloudRoomManagerEntity> = ArrayList()

    // 订阅房间状态、上麦申请、移交邀请、麦位消息以及 SEI 数据
    fun BaseCloudObserve() {
        getRoomViewModel().collectState(lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                when (value) {
                    is VoiceRoomState.RoomDetail -> {
                        val bean = value.data
                        val title = bean?.title
                        val logoUrl = bean?.logoUrl
                        getAuthorView()?.setTitleStr(title ?: "未知")
                        getAuthorView()?.setCloudHead(logoUrl)
                        // Index 0 of the server seat count is the host seat, so guests get one
                        // fewer. For example, a room seatCount of 9 gives 8 guest seats. Without
                        // room data it falls back to 8.
                        setSeatCount(if (bean != null) bean.seatCount - 1 else 8)
                        initSeatList()
                        // Auto take-seat is on unless the room requires review. A missing room
                        // bean counts as no review.
                        setAutoTakeSeat(!(bean != null && bean.takeSeatReview))
                        if (bean != null && bean.takeSeatReview) {
                            getBinding().root.findViewById<TextView>(R.id.iv_cloud_auto_wheat)?.text = "审核"
                        } else {
                            getBinding().root.findViewById<TextView>(R.id.iv_cloud_auto_wheat)?.text = "自动上麦"
                        }
                        LogUtil.d("dsfdppppp", (bean?.takeSeatReview).toString())
                        applyRoomInfo(bean)
                    }
                    is VoiceRoomState.SeatList -> {
                        val roomBean = value.roomData
                        val seatBean = value.seatData
                        LogUtil.d("dssddssddsdssd", "" + getSeatCount())
                        // Seat 0 of the server list is always read as the host seat.
                        setHostUserInfo(value.seatData?.seatList?.get(0)?.userInfo)
                        setHostSeatRecordId(value.seatData?.seatList?.get(0)?.seatRecordId)
                        val hostUserName = getHostUserInfo()?.name
                        seatBean?.let { bean ->
                            updateRoomAudio(bean.enableAudio, true)
                        }
                        onHostInfoLoaded()
                        // With no host name, the placeholder view is shown and host seat rendering
                        // and status refresh are skipped.
                        if (TextUtils.isEmpty(hostUserName)) {
                            getBinding().root.findViewById<AppCompatTextView>(R.id.atv_cloud_listen).visibility =
                                View.VISIBLE
                        } else {
                            val seatRecordId = value.seatData?.seatList?.get(0)?.seatRecordId
                            // Missing flags default to true, so the host is shown unmuted only
                            // when both hasAudio and enableAudio hold.
                            val hasAudio = value.seatData?.seatList?.get(0)?.hasAudio ?: true
                            val enableAudio = value.seatData?.seatList?.get(0)?.enableAudio ?: true
                            if (hasAudio && enableAudio) {
                                setHostMute(false)
                            } else {
                                setHostMute(true)
                            }
                            showHostSeat(getHostUserInfo(), false, seatRecordId ?: 0)
                            refreshSeatStatus()
                        }
                        try {
                            val count = getSeatCount()
                            // 下标 0 为主持人麦位，其余麦位从 1 开始
                            for (index in 1..count) {
                                val listIndex = index - 1
                                LogUtil.d("dssddssddsdssd", "${index}seatlist${seatBean?.seatList?.toString()}")
                                val entity = getSeatList()?.get(listIndex)
                                val seat = seatBean?.seatList?.get(index)
                                val userInfo = seatBean?.seatList?.get(index)?.userInfo
                                entity?.userId = seat?.userId
                                entity?.seatRecordId = seat?.seatRecordId ?: 0
                                entity?.seatIndex = seat?.seatIndex ?: 0
                                entity?.enableAudio = seat?.enableAudio ?: false
                                entity?.nickname = userInfo?.nickname
                                entity?.liveStealth = userInfo?.liveStealth ?: false
                                entity?.userAvatar = userInfo?.logoUrl
                                // A missing seat or one without audio is shown muted. Disabled
                                // seat audio below forces the mute on as well.
                                entity?.isUserMute = !(seat != null && seat.hasAudio)
                                entity?.hasAudio = seat?.hasAudio ?: true
                                entity?.soundWaveUiLevel = userInfo?.soundWaveUiLevel ?: 0
                                if (!seat?.enableAudio!! && entity != null) {
                                    entity.isUserMute = true
                                }
                                entity?.isTalk = false
                                // The score is reset to "0" first, so a seat with no matching
                                // record in roomBean never keeps a stale score. The same pass also
                                // refreshes the host score.
                                roomBean?.seatList?.let { list ->
                                    entity?.score = "0"
                                    for (perty in list) {
                                        if (perty.seatRecordId == entity?.seatRecordId && entity != null) {
                                            entity.score = perty.score.toString()
                                        }
                                        if (getHostSeatRecordId() == perty.seatRecordId) {
                                            setHostScore(perty.score.toString())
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
                    is VoiceRoomState.ApplyList -> {
                        // The list is stored before filtering, so seated users are removed from
                        // the stored list before the dialog reads it.
                        setApplyList(value.list as ArrayList<AskForJoinCloudRoomEntity>)
                        // 已在麦位上的用户从申请列表中移除
                        getSeatList()?.forEach { entity ->
                            removeApplyUser(entity.userId)
                        }
                        if (value.showDialog) {
                            CloudRoomApplyConnectListDialog.show(
                                childFragmentManager,
                                getApplyList(),
                                this@BaseCloudListenRoomFragement
                            )
                        }
                    }
                    is VoiceRoomState.EnterRoomSign -> {
                        getVoiceRoomService()?.enterRoom(
                            value.sign?.sdkAppId,
                            value.sign?.userId,
                            value.sign?.sign,
                            getRoomId()
                        )
                        LogUtil.d("enterroom111", value.sign?.userId)
                        onEnterRoom(value.sign?.userId, value.isAnchor)
                    }
                    is VoiceRoomState.ApplySeatResult -> {
                        if (value.success) {
                            onApplySeatResult(true, UserSession.getUserName())
                        }
                    }
                    is VoiceRoomState.ManagerList -> {
                        // The list is rebuilt rather than merged, and the host is excluded by
                        // name.
                        getManagerList().clear()
                        val list = value.list?.filter { manager ->
                            manager.name != getHostUserInfo()?.name
                        }
                        getManagerList().addAll(list as ArrayList<CloudRoomManagerEntity>)
                    }
                    is VoiceRoomState.UpSeat -> {
                        LogUtil.d("klkdllllllll", "上麦了上麦了")
                        // takeSeat false means the request is waiting for review. Otherwise the
                        // user is already seated and the seat record id is kept for later calls.
                        if (value.takeSeat == false) {
                            setApplyingSeat(true)
                        } else {
                            setOnSeat(true)
                            setMySeatRecordId(value.seatRecordId)
                            setConnecting(true)
                        }
                    }
                    is VoiceRoomState.MuteChange -> {
                        // When another user is muted, only managerMute changes and the handler
                        // returns. When the event names the current user, mySelfMute changes
                        // instead. An unknown name changes nothing.
                        val bean = value.userName?.let { name -> findSeatByName(name) }
                        // 他人被静音时记为管理员静音，自己则记为自己静音
                        if (bean != null && !UserSession.getUserName().equals(value.userName)) {
                            val seatEntity = bean.seatEntity ?: return
                            seatEntity.managerMute = value.mute ?: false
                            return
                        }
                        val entity = bean?.seatEntity
                        if (entity != null) {
                            entity.mySelfMute = value.mute ?: false
                        }
                    }
                    is VoiceRoomState.DecorateList -> {
                        try {
                            // The dialog opens only for a non-empty list. Any exception while
                            // showing it is swallowed.
                            if (!value.list?.isEmpty()!!) {
                                DecorateWheatDialog.show(
                                    childFragmentManager,
                                    value.currentId,
                                    value.list,
                                    this@BaseCloudListenRoomFragement
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is VoiceRoomState.SeatChanged -> {
                        // A seat change is not patched locally. The whole seat list is reloaded
                        // for the room.
                        getRoomViewModel().sendIntent(VoiceRoomIntent.LoadSeatList(getRoomId()))
                    }
                    is VoiceRoomState.ManagerRemoved -> {
                        // An empty or null name never matches. If several managers share the name,
                        // the last one is removed.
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
                    is VoiceRoomState.RecordUploaded -> {
                        LogUtil.d("recordFIle===userId===,volumeInf", "上传成功了")
                        // The uploader is saved only after onRecordUploaded has run with the
                        // stored path.
                        onRecordUploaded(getRecordPath())
                        AppResources.saveRecordUploadUser(UserSession.getUserName())
                    }
                }
            }
        })
        getApplyViewModel().collectState(lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                when (value) {
                    is ApplyMsgState.ApplyClosed -> {
                        setApplyPending(false)
                    }
                    is ApplyMsgState.ApplyReceived -> {
                        onApplyReceived(value.apply?.name)
                    }
                    is ApplyMsgState.ApplyCanceled -> {
                        removeApplyUser(value.apply?.name)
                    }
                    is ApplyMsgState.ApplyResult -> {
                        // Only the result for the current user matters here. The apply icon is
                        // shown exactly when the request passed.
                        if (value.apply?.name == UserSession.getUserName()) {
                            setApplyEnabled(value.passed)
                            getBinding().root.findViewById<ImageView>(R.id.iv_cloud_connection_apply)?.visibility =
                                if (!isApplyEnabled()) View.GONE else View.VISIBLE
                        }
                    }
                    is ApplyMsgState.ReviewChanged -> {
                        value.data?.let { bean ->
                            if (bean.vid == getRoomId()) {
                                // The user who changed the review mode gets no toast. Events for
                                // other rooms are ignored.
                                if (UserSession.getUserName() != bean.name) {
                                    ToastUtils.u(bean.msg)
                                }
                                // A check value of "0.0" switches to auto take-seat. It also
                                // clears the connecting state and hides the pending connection
                                // count. Any other value turns review on.
                                if ("0.0" == bean.check) {
                                    setAutoTakeSeat(true)
                                    setConnecting(false)
                                    val root = getBinding().root
                                    root.findViewById<AppCompatTextView>(R.id.tv_connection_count).visibility =
                                        View.GONE
                                    getBinding().root.findViewById<AppCompatTextView>(R.id.tv_connection_count).text =
                                        " "
                                } else {
                                    setAutoTakeSeat(false)
                                }
                            }
                        }
                    }
                    is ApplyMsgState.ScoreChanged -> {
                        value.score?.let { score ->
                            if (score.seatRecordId == getHostSeatRecordId()) {
                                setHostScore(score.score.toString())
                            }
                            val bean = updateSeatScore(score)
                            // With exactly 8 guest seats the whole list is redrawn. Otherwise only
                            // the changed item is redrawn, and only if it was found.
                            if (getSeatCount() == 8) {
                                seatAdapter?.notifyDataSetChanged()
                            } else if (bean != null) {
                                seatAdapter?.notifyItemChanged(bean.index)
                            }
                        }
                    }
                    is ApplyMsgState.SoundWave -> {
                        try {
                            val bean = value.data!!
                            val fromUserName = bean.fromUserName
                            // Host levels are kept on the host user info. Guests are looked up by
                            // name, and a null name is searched as empty.
                            if (fromUserName.equals(getHostUserInfo()?.name)) {
                                getHostUserInfo()?.soundWaveUiLevel = bean.uiLevel
                                LogUtil.d(
                                    getLogTag(),
                                    "hostUserVoice11111  = " + getHostUserInfo()?.soundWaveUiLevel + " ssss==" + bean.uiLevel
                                )
                            } else {
                                val seatBean = findSeatByName(bean.fromUserName ?: "")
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
                    is ApplyMsgState.InviteReceived -> {
                        value.data?.let { bean ->
                            if (bean.vid == getRoomId()) {
                                ConfirmDialog(
                                    bean.nick + "邀请你上" + bean.index + "号位",
                                    cancelText = "拒绝",
                                    confirmText = "同意",
                                    cancelable = false
                                ) {
                                    acceptInvite(bean)
                                }.show()
                            }
                        }
                    }
                }
            }
        })
        getTransferViewModel().collectState(lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                when (value) {
                    is TransferMsgState.TransferInvited -> {
                        // Only the invited user records the pending transfer and its id.
                        if (value.data?.toName.equals(UserSession.getUserName())) {
                            setTransferInvited(true)
                            setTransferInviteId(value.data?.id)
                        }
                    }
                    is TransferMsgState.TransferRefused -> {
                        // Only the inviter sees the refusal toast. The nickname is taken from the
                        // invitee's seat.
                        if (value.data?.fromName.equals(UserSession.getUserName())) {
                            val bean = value.data?.toName?.let { name -> findSeatByName(name) }
                            ToastUtils.u(bean?.seatEntity?.nickname + "拒绝了移交邀请")
                        }
                    }
                }
            }
        })
        getSeatViewModel().collectState(lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                when (value) {
                    is SeatMsgState.SdkOnSeat -> {
                        LogUtil.d(getLogTag(), "VoiceSdkOnSeat")
                        setApplyingSeat(false)
                    }
                    is SeatMsgState.SeatIn -> {
                        // Seat index 0 is the host. A new host starts with score "0" and unmuted.
                        if (value.data!!.seatIndex == 0) {
                            LogUtil.d("hostUpwheat", "主持人上麦了")
                            setHostScore("0")
                            setHostMute(false)
                            showHostSeat(value.data?.userInfo, true, value.data?.seatRecordId)
                        } else {
                            onSeatUserIn(value.data)
                        }
                        // The on-seat timer starts only for the local user. The name here comes
                        // from AppLocalConfig, not UserSession.
                        if (value.data?.userInfo?.name == AppLocalConfig.getUserName()) {
                            setOnSeatTime(System.currentTimeMillis())
                            startOnSeatTimer()
                        }
                        val name = value.data?.userInfo?.name
                        // Keeps onSeatUsers free of duplicates, and null names are never added.
                        if (!getOnSeatUsers().contains(name)) {
                            value.data?.userInfo?.name?.let { userName ->
                                getOnSeatUsers().add(userName)
                            }
                        }
                        refreshSeatStatus()
                    }
                    is SeatMsgState.SeatOut -> {
                        LogUtil.d("VoiceSdkRoomSeatIndex", value.data?.userId)
                        // Leaving seat 0 is treated as the host leaving. Other seats go through
                        // onSeatUserOut.
                        if (value.data?.seatIndex == 0) {
                            onHostLeave(value.data?.userId)
                        } else {
                            onSeatUserOut(value.data!!.userId)
                        }
                        if (getOnSeatUsers().contains(value.data!!.userId)) {
                            getOnSeatUsers().remove(value.data!!.userId)
                        }
                        refreshSeatStatus()
                        // Self-leave handling runs after the shared seat state has been refreshed.
                        if (value.data?.userId?.equals(UserSession.getUserName()) == true) {
                            onSelfLeaveSeat()
                        }
                    }
                    is SeatMsgState.SeatChange -> {
                        LogUtil.d("VoiceSdkRoomSeatIndex", value.toString())
                        // A missing index defaults to 1, so absent data is never read as a move to
                        // the host seat.
                        val seatIndex = value.data?.seatIndex ?: 1
                        LogUtil.d("VoiceSdkRoomSeatIndex", "$seatIndex   ${value.data?.userId}")
                        // 换到 0 号麦位即成为主持人
                        if (seatIndex == 0) {
                            val bean = findSeatByName(value.data?.userId ?: "")
                            if (bean != null) {
                                LogUtil.d(
                                    "VoiceSdkRoomSeatIndex",
                                    "${bean.seatEntity?.userId}   ${bean.seatEntity?.userAvatar}"
                                )
                                // The event carries only the user id, so the host's user info is
                                // rebuilt from that user's former guest seat entity.
                                val info = UserInfo("", "", "", false, "", 0)
                                info.name = value.data?.userId ?: ""
                                info.nickname = bean.seatEntity?.nickname ?: ""
                                info.logoUrl = bean.seatEntity?.userAvatar ?: ""
                                info.soundWaveUiLevel = bean.seatEntity?.soundWaveUiLevel ?: 0
                                info.liveStealth = bean.seatEntity?.liveStealth == true
                                if (bean.seatEntity?.isUserMute!!) {
                                    setHostMute(true)
                                } else {
                                    setHostMute(false)
                                }
                                setHostScore(bean.seatEntity?.score)
                                showHostSeat(info, false, value.data?.seatRecordId ?: 0)
                                // The local mute state follows the seat only when the current user
                                // is the one moving to seat 0.
                                if (UserSession.getUserName().equals(value.data?.userId)) {
                                    if (bean.seatEntity?.isUserMute!!) {
                                        setSelfMute(true)
                                    } else {
                                        setSelfMute(false)
                                    }
                                }
                                // The old guest seat is cleared after its data has been copied
                                // into the host seat.
                                clearSeatAt(bean.index)
                                setIsHost(true)
                                getBinding().root.findViewById<TextView>(R.id.iv_cloud_auto_wheat)?.text = "审核"
                            }
                        } else {
                            onSeatChanged(value.data?.userId, value.data?.seatIndex ?: 5)
                        }
                        refreshSeatStatus()
                        // Runs after the local update for both branches. A missing index is sent
                        // as -1.
                        sendSeiMessage(
                            SEIMessageManager.buildSeatChange(
                                value.data?.userId ?: "",
                                value.data?.seatIndex ?: -1
                            )
                        )
                    }
                    is SeatMsgState.SoundChange -> {
                        try {
                            value.data?.enableAudio?.let { enable ->
                                updateRoomAudio(enable, false)
                            }
                            updateAudioVideoStatus(value.data?.userAudioVideoStatus)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        getBinding().root.findViewById<V2MediaPlayerView>(R.id.cloud_media_player)
            .setV2MediaPlayerViewListener(object : V2MediaPlayerView.V2MediaPlayerViewListener {
                override fun onReceiveSeiMessage(player: V2TXLivePlayer?, payloadType: Int, data: ByteArray?) {
                    if (data != null) {
                        // 主持人自己不处理拉流中的 SEI 数据
                        if (UserSession.getUserName() != getHostUserInfo()?.name) {
                            seiMessageManager.parseSei(data)
                        }
                    }
                }
            })
        // onSeiMessage runs for each parsed message until lifecycleScope is cancelled.
        lifecycleScope.launch {
            seiMessageManager.getMessageFlow().collect { message ->
                onSeiMessage(message)
            }
        }
    }
}
