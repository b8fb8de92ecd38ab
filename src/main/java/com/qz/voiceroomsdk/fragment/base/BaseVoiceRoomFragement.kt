/*
 * Base fragment for a voice room screen that keeps an eight-entry seat grid and a separate header
 * for seat 0 in step with server seat and score lists, SDK room events, apply and invite messages,
 * and TRTC volume callbacks. onCreate reads the room and header user from the arguments.
 * onCreateView inflates the subclass binding by reflection, and onViewCreated then builds the view
 * model, grid, observers, RTC service and gift listeners in a fixed order. Room entry runs from
 * the signature response through subscribeHost to onRoomSubscribed. Events change
 * VoiceRoomSeatEntity objects in place and then notify the adapter, and mute, seat and speaking
 * changes go out as SEI data only when the logged-in user is the room's userId.
 */
package com.qz.voiceroomsdk.fragment.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.ConfirmDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.cloud_event.SendGiftEvent
import com.talteren.network.bean.cloud_event.WatchToVoiceSendGiftEvent
import com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity
import com.talteren.network.bean.voice.VoiceRoomManagerEntity
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.adapter.VoiceRoomSeatAdapter
import d.v.c.animation.WaveAnimator
import com.qz.voiceroomsdk.basic.SeatImageLoader
import com.qz.voiceroomsdk.bean.MuteUserIndexBean
import com.qz.voiceroomsdk.bean.SeatUserGifBean
import com.qz.voiceroomsdk.bean.VoiceIndexBean
import com.qz.voiceroomsdk.event.DismissTheRoomEvent
import com.qz.voiceroomsdk.model.VoiceRoomAction
import com.qz.voiceroomsdk.model.VoiceRoomAudienceModel
import com.qz.voiceroomsdk.model.VoiceRoomControllerViewModel
import com.qz.voiceroomsdk.msg.GetRoomScore
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.msg.VoiceRoomApplyEvent
import com.qz.voiceroomsdk.msg.VoiceRoomInviteMsgBean
import com.qz.voiceroomsdk.msg.VoiceRoomMsgManager
import com.qz.voiceroomsdk.msg.VoiceRoomMsgModelRoomInDown
import com.qz.voiceroomsdk.msg.VoiceSdkMsgManager
import com.qz.voiceroomsdk.msg.VoiceSdkRoomEvent
import com.qz.voiceroomsdk.utils.ScoreFormatter
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomListener
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomManager
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomService
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.WatchDelegate
import com.qz.voiceroomsdk.voiceroom.ui.entity.VoiceRoomSeatEntity
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.UiState
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.tencent.trtc.TRTCCloudDef
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.reflect.ParameterizedType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers

/**
 * VM is read from the concrete subclass's first generic argument and VB from its second, so a
 * subclass must pass both as concrete classes in its own superclass declaration. The fragment also
 * serves as the seat adapter's click listener, and as the RTC service listener once initRtcService
 * has registered it.
 */
@SuppressLint("UseRequireInsteadOfGet")
abstract class BaseVoiceRoomFragement<VM : BaseViewModel, VB : ViewBinding> : Fragment(),
    VoiceRoomSeatAdapter.OnItemClickListener, VoiceRoomListener {
    private var nickName: String? = null
    private var userName: String? = null
    private var logoUrl: String? = null
    @JvmField protected var roomId: String? = null
    private var controlEnabled = false
    private var onSeat = false
    /**
     * Seat record id of seat 0 from the latest seat list. Score entries that match it go to the
     * header instead of the grid. It stays 0 until the first list arrives.
     */
    private var seatRecordIdOrNull: Int? = 0
    /**
     * Pending seat applications. removeAskForJoin shrinks the list and updates its badge, and
     * isAnyTalking searches it for the logged-in name.
     */
    @JvmField protected var askForJoinList: ArrayList<AskForJoinVoiceRoomEntity>? = null

    lateinit var mBinding: VB
    lateinit var mViewModel: VM
    protected val binding: VB get() = mBinding
    protected val viewModel: VM get() = mViewModel
    /** The room owner's account. */
    protected val userId2: String? get() = userId
    protected val managers: MutableList<VoiceRoomManagerEntity> get() = managerList

    private var watchCallback: WatchOpeCallback? = null
    private var anchorCallback: AnchorOpeCallback? = null

    /**
     * While true, the header talk indicator stays hidden whatever the volume. Only updateHostMute
     * sets it, and only when isHost is true.
     */
    private var hostMute = false
    private var watchingHost = false
    /**
     * Mute state given to each user that updateUserIn seats. While it is true and the seated user
     * is the logged-in user, a mute request is also sent.
     */
    private var seatMute = false
    private var allMute = false

    /**
     * Grid seats by position: element i holds seat number i + 1, and seat 0 is shown in the
     * header, not here. Entries are changed in place and never replaced, so the adapter only needs
     * notifying.
     */
    @JvmField protected var seatEntities: CopyOnWriteArrayList<VoiceRoomSeatEntity>? = null
    private var seatAdapter: VoiceRoomSeatAdapter? = null
    @JvmField protected var rtcService: VoiceRoomService? = null
    @JvmField protected var requestCode = 0

    private var applyRefuseTag = "apply_refuse"

    /**
     * The handler is bound to the looper of the thread that constructs the fragment. Constructing
     * it on a thread without a looper throws at this line.
     */
    private val mainHandler = Handler(Looper.myLooper()!!)
    private var initialized = true
    /**
     * Seat total including seat 0. The grid list therefore gets seatCount - 1 = 8 entries.
     */
    private val seatCount = 9
    private val emptyIndex = -1
    private var isFirstLoad: Boolean? = false
    @JvmField protected var roomLevel = 1
    @JvmField protected val logTag = VoiceRoomTRTCService::class.java.name
    /**
     * Holds the last enableAudio value from a control-wheat event (see onControlWheat). When it is
     * false, updateUserIn shows newly seated users as muted.
     */
    @JvmField protected var defaultMute = true

    /**
     * These view models are fragment-scoped. Their observers all use viewLifecycleOwner, so they
     * are attached in onViewCreated and not earlier.
     */
    protected val controllerViewModel: VoiceRoomControllerViewModel by viewModels()
    private val userModel: UserModel by viewModels()
    private val audienceModel by lazy { ViewModelProvider(this)[VoiceRoomAudienceModel::class.java] }
    private val sdkMsgManager: VoiceSdkMsgManager by viewModels()
    private val msgManager: VoiceRoomMsgManager by viewModels()

    /**
     * Callers fill this list through managers or getManagerList. isManager searches it by name.
     */
    private val managerList: MutableList<VoiceRoomManagerEntity> = ArrayList()

    @JvmField protected var sdkAppId = ""
    private var sign = ""
    @JvmField protected var userId: String? = ""
    private var hostId: String? = ""
    /**
     * Created in onCreate and rebuilt on each onVolumeChanged call, then sent as SEI data.
     */
    private var talkingUserIds: CopyOnWriteArrayList<String>? = null
    private var watchDelegate: WatchDelegate? = null
    private var roomManager: VoiceRoomManager? = null
    @JvmField protected var joinTime: Long? = null

    @JvmField protected var names: MutableList<String> = ArrayList()
    /**
     * Shared scratch array. buildSeatUserGifBean writes the header centre into it and adds this
     * same array object to its point list, and getLocation returns it.
     */
    @JvmField protected var location = IntArray(2)

    /**
     * A user counts as talking only when the volume is strictly above 10. For example, 10 is
     * silent and 11 is talking.
     */
    private val volumeThreshold = 10

    @SuppressLint("NotifyDataSetChanged")
    private fun observeRoom() {
        // seatList[0] is the header seat. Its audio flag shows or hides the header mute icon, and
        // its record id becomes the header's key for matching scores.
        audienceModel.seatListLiveData.observe(viewLifecycleOwner) {
            val anchorState = it.seatList[0].hasAudio
            mBinding.root.findViewById<ImageView>(R.id.iv_manager_mute).visibility = if (anchorState) View.GONE else View.VISIBLE
            seatRecordIdOrNull = it.seatList[0].seatRecordId
            try {
                // Server index i maps to grid entry i - 1; for example, a seatCount of 9 walks i =
                // 1..8 into entries 0..7. A seat shows muted when either hasAudio or enableAudio
                // is false. A server seatCount above 9 makes get throw, which the catch below
                // absorbs, and the score request is then skipped.
                for (i in 1 until it.seatCount) {
                    seatEntities?.get(i - 1)?.apply {
                        userId = it.seatList[i].userId ?: ""
                        nickname = it.seatList[i].userInfo?.nickname ?: ""
                        liveStealth = it.seatList[i].userInfo?.liveStealth ?: false
                        userAvatar = it.seatList[i].userInfo?.logoUrl ?: ""
                        isUserMute = !it.seatList[i].hasAudio || !it.seatList[i].enableAudio
                        seatIndex = it.seatList[i].seatIndex
                        seatRecordId = it.seatList[i].seatRecordId
                        isTalk = false
                    }
                }
                // Scores are requested after each seat list, so they are matched against the
                // seatRecordIds just written.
                roomId?.let { audienceModel.getSeatScore(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        audienceModel.scoreListLiveData.observe(viewLifecycleOwner) { seatList ->
            //当为空的时候 要重置为0
            seatEntities?.forEach { it.score = "0" }
            seatList?.seatList?.forEach { peroty ->
                LogUtil.log("score1111", "score     " + peroty.score + "mHostSeatRecordId" + seatRecordIdOrNull + "SeatRecordId" + seatRecordIdOrNull)
                // The header score is taken from the entry whose record id matches seat 0's. Here
                // it is the raw score text, with no formatting.
                if (seatRecordIdOrNull == peroty.seatRecordId) {
                    setHostScore(peroty.score.toString())
                }
                // The labelled return only ends this lambda call, so forEach still visits the
                // remaining seats. It behaves like continue, not break.
                seatEntities?.forEach seat@{
                    if (peroty.seatRecordId == it.seatRecordId) {
                        it.score = peroty.score.toString()
                        return@seat
                    }
                }
            }
            // The grid is refreshed once, after all scores have been applied.
            seatAdapter?.refreshSeats()
        }

        sdkMsgManager.collectState(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is VoiceSdkRoomEvent.VoiceSdkOnSeat -> {
                    //上麦成功
                    LogUtil.log(getLogTag(), "VoiceSdkOnSeat")
                    updateSeatMute(false)
                }

                is VoiceSdkRoomEvent.VoiceSdkRoomOn -> {
                    // 主持人/管理员抱人 不控制
                    if (it.data?.seatIndex == 0) return@collectState
                    updateUserIn(it.data)
                }

                is VoiceSdkRoomEvent.VoiceSdkRoomDissolve -> {
                    LogUtil.log("VoiceSdkRoomDissolve", "VoiceSdkRoomDissolve")
                    //房主解散
                    if (getUserId()?.equals(UserSession.getName()) != true) {
                        val dismissTheRoomEvent = DismissTheRoomEvent(UserSession.getName())
                        FlowEventBusApplicationScopeViewModelProvider
                            .getApplicationScopeViewModel(EventBusCore::class.java)
                            .postEvent(DismissTheRoomEvent::class.java.name, dismissTheRoomEvent, 0L)
                    }
                }

                is VoiceSdkRoomEvent.VoiceSdkRoomJinYanState -> {
                    //广播禁言
                    LogUtil.log("VoiceSdkRoomJinYanState", "12132132dfsfdsf")
                    // Each listed id takes one of two paths. If it is the room's userId, and that
                    // account both operated and is logged in, the local microphone follows
                    // hasAudio and SEI data is sent. If the logged-in user is the listed id but
                    // not the room's userId, their microphone follows hasAudio, with a toast only
                    // when the room's userId operated. The UI update below runs for every id
                    // either way.
                    it.data.userIds.forEach { userId ->
                        if (userId == getUserId() && it.data.operateUserId == getUserId() && UserSession.getName() == getUserId()) {
                            if (!it.data.hasAudio) {
                                LogUtil.log("VoiceSdkRoomJinYanState", "zhubo 1111111111")
                                VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                                getUserId()?.let { id ->
                                    sendSEIMessage(SEIMessageManager.encodeMutedChange(id))
                                }
                            } else {
                                VoiceRoomTRTCService.getInstance().muteLocalAudio(false)
                                getUserId()?.let { id ->
                                    sendSEIMessage(SEIMessageManager.encodeUnMutedChange(id))
                                }
                                LogUtil.log("VoiceSdkRoomJinYanState", "zhubo 22222222")
                            }
                            LogUtil.log("fclmUserId=====", "" + getUserId())
                            LogUtil.log("fclmUserId=====", userId + "LoginCacheName===" + UserSession.getName())
                        } else if (getUserId() != userId && UserSession.getName() == userId) {
                            if (!it.data.hasAudio) {
                                LogUtil.log("VoiceSdkRoomJinYanState", "3333333333")
                                if (it.data.operateUserId == getUserId()) {
                                    ToastUtils.showShort("你已被静音")
                                }
                                VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                                sendSEIMessage(SEIMessageManager.encodeMutedChange(userId))
                            } else {
                                LogUtil.log("VoiceSdkRoomJinYanState", "4444444")
                                VoiceRoomTRTCService.getInstance().muteLocalAudio(false)
                                sendSEIMessage(SEIMessageManager.encodeUnMutedChange(userId))
                            }
                        }
                        // For the room's userId this toggles the header mute icon. For anyone else
                        // it updates their grid seat.
                        updateUserMute(userId, !it.data.hasAudio)
                    }
                }

                is VoiceSdkRoomEvent.VoiceSdkChangeSeat -> {
                    //换麦
                    val seat = it.data
                    // A missing payload becomes seat -1, which changeSeat's bounds check rejects.
                    // The SEI message is still sent with an empty id.
                    changeSeat(seat?.userId, seat?.seatIndex ?: -1)
                    sendSEIMessage(SEIMessageManager.encodeSeatIndex(seat?.userId ?: "", seat?.seatIndex ?: -1))
                }

                is VoiceSdkRoomEvent.HostRoomControlWheat -> {
                    onControlWheat(it)
                }

                is VoiceSdkRoomEvent.VoiceSdkRoomDown -> onSeatUserLeft(it.data.userId)

                else -> {
                }
            }
        }

        msgManager.collectState(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is VoiceRoomApplyEvent.VoiceRoomApplySeatNotice -> {
                    // An apply notice asks to take a seat with false. sendMicRequest only
                    // dispatches for the room's userId or a user with control enabled.
                    sendMicRequest(false)
                }

                is VoiceRoomApplyEvent.VoiceRoomApplySeatReject -> {
                    getWatchCallback()?.onApplyUser(it.data?.name)
                }

                is VoiceRoomApplyEvent.VoiceRoomManagerChange -> {
                    //管理员变化了
                    if (it.data?.name == UserSession.getName()) {
                        setControlEnabled(it.isAdd)
                        mBinding.root.findViewById<ImageView>(R.id.iv_connection_apply)
                            .visibility = if (!isControlEnabled()) View.GONE else View.VISIBLE
                    }
                }

                is VoiceRoomApplyEvent.VoiceRoomInviteMsg -> {
                    // 邀请上麦的信息
                    val applyEntity = it.data
                    // Invites for other rooms are ignored. The dialog callback passes the invite
                    // to onInviteResult, which does nothing unless a subclass overrides it.
                    if (applyEntity != null && applyEntity.vid == getRoomId()) {
                        ConfirmDialog(
                            "${applyEntity.nick}邀请你上${applyEntity.index}号位", null,
                            "拒绝", "同意", false
                        ) {
                            onInviteResult(applyEntity)
                        }.showDialog()
                    }
                }

                is VoiceRoomApplyEvent.VoiceRoomExamineEvent -> {
                    //主播同意连麦
                    val mLinkApply = it.data
                    // Examine results for another room, or with no payload, are dropped before any
                    // toast.
                    if (mLinkApply == null || mLinkApply.vid != getRoomId()) {
                        return@collectState
                    }
                    if (UserSession.getName() != getUserId()) {
                        ToastUtils.showShort(mLinkApply.msg)
                    }
                    // check is compared as exact text, so only "0.0" takes this branch; "0" or
                    // "1.0" go to the else. The branch sets seatMute, turns review mode off and
                    // hides the apply count badge.
                    if ("0.0" == mLinkApply.check) {
                        setSeatMute(true)
                        setSeatReviewMode(false)
                        mBinding.root.findViewById<AppCompatTextView>(R.id.tv_connection_count).apply {
                            visibility = View.GONE
                            text = " "
                        }
                    } else {
                        setSeatMute(false)
                    }
                }

                is VoiceRoomApplyEvent.GetSeatScore -> {
                    val scoreBean = it.data
                    if (scoreBean != null) {
                        LogUtil.log("score1111", "score     " + scoreBean.score + "mHostSeatRecordId" + getHostSeatRecordId() + "SeatRecordId" + scoreBean.seatRecordId)
                        // Header scores use the raw value here, while grid seats go through
                        // ScoreFormatter in updateSeatScore.
                        if (scoreBean.seatRecordId == getHostSeatRecordId()) {
                            setHostScore(scoreBean.score.toString())
                        }
                        val mute = updateSeatScore(scoreBean)
                        // When no seat matches, item 0 is notified anyway.
                        seatAdapter?.notifyItemChanged(mute?.index ?: 0)
                    }
                }

                else -> {
                }
            }
        }

        audienceModel.muteLiveData.observe(viewLifecycleOwner) {
            LogUtil.log("myselfMuteEntity", "hasAudio=${it.mute} mUserId=$userId  mUserId=${it.userId}  LoginCache.name=${UserSession.getName()}")
        }

        // A failed entry only tears down the TRTC room here, with no message shown to the user.
        audienceModel.enterRoomFailLiveData.observe(viewLifecycleOwner) {
            LogUtil.log(logTag, "enterroomFail了啊。。。")

            VoiceRoomTRTCService.getInstance().exitRoom()
        }

        // The signature response is the step that starts room entry: the RTC service gets its
        // credentials first, and then subscribeHost enters the room. fetchUserSig issues the
        // request that leads here.
        audienceModel.signLiveData.observe(viewLifecycleOwner) {
            rtcService?.setUserInfo(it.sdkAppId, it.userId, it.sign, roomId)
            LogUtil.log(logTag, "22222222222")
            subscribeHost(it.userId)
        }

        audienceModel.onSeatFailLiveData.observe(viewLifecycleOwner) {
            ToastUtils.showShort("上麦失败")
            LogUtil.log("BaseVoiceRoomFragement", "3333333333333")
        }
    }

    /** The invitee agreed to the invitation to a seat (the watching side takes it). */
    protected open fun onInviteResult(applyEntity: VoiceRoomInviteMsgBean) {
    }

    /**
     * Unlike setSeatMute, this also reloads the seat list, and the seat list observer then redraws
     * the grid and fetches scores.
     */
    fun updateSeatMute(b: Boolean) {
        seatMute = b
        audienceModel.getSeatList(roomId)
    }

    fun getRoomId(): String? {
        return roomId
    }

    protected fun getUserId(): String? {
        return userId
    }

    protected fun getHostSeatRecordId(): Int? {
        return seatRecordIdOrNull
    }

    /**
     * Only sets the flag used by the next updateUserIn. Nothing is reloaded.
     */
    protected fun setSeatMute(b: Boolean) {
        seatMute = b
    }

    fun setSeatReviewMode(b: Boolean) {
        seatAdapter?.reviewMode = b
    }

    /**
     * A null score shows as "0". If the layout has no such view, nothing happens.
     */
    fun setHostScore(string: String?) {
        mBinding.root.findViewById<TextView>(R.id.host_voice_contribute_value)?.text = string ?: "0"
    }

    fun setControlEnabled(b: Boolean) {
        controlEnabled = b
    }

    /**
     * Data is sent only when the logged-in user is the room's userId; otherwise it is dropped
     * without notice. The payload is logged as UTF-8 text before sending.
     */
    fun sendSEIMessage(byteArray: ByteArray) {
        if (userId == UserSession.getName()) {
            LogUtil.log(logTag, "sendMEI=${String(byteArray, Charsets.UTF_8)}")
            rtcService?.sendCustomData(byteArray, 1)
        }
    }

    /**
     * && binds tighter than ||, so this reads as (userId non-null and equal to the login) or
     * controlEnabled. For example, a user with control enabled passes even when userId is null.
     */
    fun sendMicRequest(b: Boolean) {
        // 房主 或者管理员 才走上麦
        if (userId != null && userId == UserSession.getName() || controlEnabled) {
            controllerViewModel.dispatch(VoiceRoomAction.TakeSeat(userId, roomId, b))
        }
    }

    /**
     * seatIndex is the 1-based seat number, valid from 1 to the list size (8), so it lands on
     * entry seatIndex - 1. The user's current entry is copied to the target and then cleared. If
     * the user is not on any seat, only the final refresh happens.
     */
    fun changeSeat(userId: String?, seatIndex: Int) {
        LogUtil.log(logTag, "userId=$userId  seatIndex=$seatIndex")
        seatEntities?.let {
            if (seatIndex <= 0 || seatIndex > it.size) {
                return
            }
            // Fields are copied into this temporary entity first, because the source is cleared
            // before the target is written. That also keeps the data when the source and target
            // are the same entry.
            val userEntity = VoiceRoomSeatEntity()
            val onSeatEntity = it[seatIndex - 1]
            for ((index, voiceRoomSeatEntity) in it.withIndex()) {
                if (voiceRoomSeatEntity.userId != null && voiceRoomSeatEntity.userId == userId) {
                    userEntity.userId = voiceRoomSeatEntity.userId
                    userEntity.isTalk = voiceRoomSeatEntity.isTalk
                    userEntity.isUserMute = voiceRoomSeatEntity.isUserMute
                    userEntity.userAvatar = voiceRoomSeatEntity.userAvatar
                    userEntity.nickname = voiceRoomSeatEntity.nickname
                    userEntity.liveStealth = voiceRoomSeatEntity.liveStealth
                    userEntity.score = voiceRoomSeatEntity.score
                    clearSeat(index)
                    onSeatEntity.userId = userEntity.userId
                    onSeatEntity.isTalk = userEntity.isTalk
                    onSeatEntity.isUserMute = userEntity.isUserMute
                    onSeatEntity.userAvatar = userEntity.userAvatar
                    onSeatEntity.nickname = userEntity.nickname
                    onSeatEntity.liveStealth = userEntity.liveStealth
                    onSeatEntity.score = userEntity.score
                    // This second isUserMute assignment wins. It takes the source's enableAudio,
                    // which must be non-null at this point, and updateSeatAudio is where it gets
                    // set.
                    onSeatEntity.isUserMute = !voiceRoomSeatEntity.enableAudio!!
                    onSeatEntity.seatRecordId = voiceRoomSeatEntity.seatRecordId
                    seatAdapter?.notifyItemChanged(seatIndex - 1)
                    break
                }
            }
        }
        seatAdapter?.refreshSeats()
    }

    /**
     * For the room's userId, only the header icon changes. Otherwise every grid entry with that id
     * is updated and talking is reset.
     */
    fun updateUserMute(userId: String?, mute: Boolean) {
        val message = "updateMute userId=$userId  mute=$mute"
        if (userId == null) {
            return
        }
        if (userId == this.userId) {
            mBinding.root.findViewById<ImageView>(R.id.iv_manager_mute).visibility = if (mute) View.VISIBLE else View.GONE
        } else {
            var position = 0
            seatEntities?.let {
                for ((index, seatEntity) in it.withIndex()) {
                    if (seatEntity.userId == userId) {
                        seatEntity.isUserMute = mute
                        seatEntity.isTalk = false
                        position = index
                    }
                }
                // position is the last matching entry, or 0 when none matched, so item 0 is
                // notified even if nothing changed.
                seatAdapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * data.seatIndex is the 1-based seat number. A seatIndex of 0 or one past 8 makes get throw,
     * which is why the VoiceSdkRoomOn handler drops seat 0. The seated entry starts at score "0"
     * and with the current seatMute.
     */
    fun updateUserIn(data: VoiceRoomMsgModelRoomInDown) {
        LogUtil.log(logTag, "updateUserIn=" + JsonUtil.toJson(data))
        val entity = seatEntities?.get(data.seatIndex - 1)
        entity?.apply {
            userId = data.userInfo?.name
            nickname = data.userInfo?.nickname
            liveStealth = data.userInfo?.liveStealth ?: false
            userAvatar = data.userInfo?.logoUrl
            isUserMute = seatMute
            seatIndex = data.seatIndex
            seatRecordId = data.seatRecordId
            score = "0"
        }
        // Inside this branch !defaultMute is always true. For example, after a control-wheat event
        // with enableAudio false, every newly seated user shows as muted.
        if (!defaultMute) {
            entity?.isUserMute = !defaultMute
        }
        LogUtil.log("muteissss", "${defaultMute}" + "userId" + userName + "seatRecordId" + data.seatRecordId)

        entity?.isTalk = false
        if (seatMute) {
            if (data.userInfo?.name == UserSession.getName()) {
                audienceModel.muteUser(userId, true, data.userInfo?.name, roomId)
            }
        }
        // While defaultMute is false, any login other than the room's userId mutes its own
        // microphone whenever anyone takes a seat.
        if (!defaultMute) {
            if (!TextUtils.equals(UserSession.getName(), userId)) {
                VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                LogUtil.log("muteissss", "$defaultMute")
            }
        }

        data.userInfo?.name?.let { sendSEIMessage(SEIMessageManager.encodeSeatIndex(it, data.seatIndex)) }

        // This compares with AppLocalConfig's user id, not the session name. A match records the
        // join time, switches the background and marks the user as seated before the onJoinSeat
        // hook runs.
        if (data.userInfo?.name == AppLocalConfig.getUserId()) {
            joinTime = System.currentTimeMillis()
            mBinding.root.setBackgroundResource(R.color.voice_bg_room)
            onSeat = true
            onJoinSeat()
        }
        setSeatReviewMode(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onSeatUserLeft(userId: String?) {
        LogUtil.log(logTag, "updateUserOut=$userId")
        seatEntities?.forEachIndexed { index, voiceRoomSeatEntity ->
            if (voiceRoomSeatEntity.userId == userId) {
                clearSeat(index)
            }
        }
        seatAdapter?.refreshSeats()

    }

    /**
     * Builds eight empty entries, so the four-column grid shows two rows of four. The item
     * decoration adds no offsets. The header is then filled from the arguments read in onCreate.
     */
    fun initView() {
        seatEntities = CopyOnWriteArrayList()
        for (i in 1 until seatCount) {
            seatEntities?.add(VoiceRoomSeatEntity())
        }
        seatEntities?.let {
            seatAdapter = VoiceRoomSeatAdapter(this, userId, mBinding.root.findViewById(R.id.rv_seat))
            seatAdapter?.setList(it)
        }
        mBinding.root.findViewById<RecyclerView>(R.id.rv_seat).apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            adapter = seatAdapter
        }
        showHostInfo()
    }

    /**
     * Clears who is on the seat, but leaves score, seatRecordId, seatIndex and enableAudio as they
     * were. The trailing return only runs when the list is null.
     */
    private fun clearSeat(seatIndex: Int) {
        seatEntities?.let {
            it[seatIndex].userId = null
            it[seatIndex].isTalk = false
            it[seatIndex].isUserMute = false
            it[seatIndex].userAvatar = null
            it[seatIndex].nickname = null
            it[seatIndex].liveStealth = false
        } ?: return
    }

    /**
     * Returns the first entry whose record id matches, with its grid index, or null. A null score
     * is formatted as "0".
     */
    private fun updateSeatScore(getScore: GetRoomScore): VoiceIndexBean? {
        seatEntities?.let {
            for ((index, voiceRoomSeatEntity) in it.withIndex()) {
                if (getScore.seatRecordId == voiceRoomSeatEntity.seatRecordId) {
                    val score = ScoreFormatter.format(getScore.score?.toString() ?: "0")
                    voiceRoomSeatEntity.score = score
                    return VoiceIndexBean(voiceRoomSeatEntity, index)
                }
            }
        }
        return null
    }

    fun showHostInfo() {
        mBinding.root.findViewById<TextView>(R.id.tv_name).text = nickName
        SeatImageLoader.loadImage(context, mBinding.root.findViewById<CircleImageView>(R.id.img_head), logoUrl)
    }

    /**
     * Hook run when the logged-in app user is seated by updateUserIn.
     */
    open fun onJoinSeat() {

    }

    /**
     * Both gift observers stay registered until this fragment's view reaches DESTROYED.
     */
    fun sendGiftEvent() {
        //打赏监听
        FlowEventBusApplicationScopeViewModelProvider
            .getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                viewLifecycleOwner,
                SendGiftEvent::class.java.name, Lifecycle.State.DESTROYED, Dispatchers.Main.immediate, false
            ) { _: SendGiftEvent ->
                sendGiftInCloudRoom()
            }
        // 打赏监听  从看到场上送礼物
        FlowEventBusApplicationScopeViewModelProvider
            .getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                viewLifecycleOwner,
                WatchToVoiceSendGiftEvent::class.java.name, Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate, false
            ) { _: WatchToVoiceSendGiftEvent ->
                sendGiftInCloudRoom()
            }
    }

    /**
     * Nothing is shown without userId and roomId, or when the live studio service is absent. A
     * null bean falls back to empty lists, and any exception is printed and swallowed.
     */
    fun sendGiftInCloudRoom() {
        try {
            if (userId != null) {
                val bean = buildSeatUserGifBean()
                roomId?.let {
                    AutoService.loadLiveStudioService()?.showMultipleGiftDialogInVoiceCycle(
                        requireContext(),
                        childFragmentManager,
                        it,
                        bean?.names ?: arrayListOf(),
                        bean?.gifbizIds ?: arrayListOf(),
                        bean?.avatats ?: arrayListOf(),
                        bean?.seatIndexs ?: arrayListOf(),
                        bean?.headViewPointRect
                    ) {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds parallel lists of the occupied seats, leaving out the logged-in user, in grid order.
     * Each seat's screen point is taken from the adapter at seatIndex - 1, clamped to 0. For
     * example, with A on seat 2, B on seat 5 and a viewer who is not the room's userId, the ids
     * are [userId, A, B] and the seat indexes are [0, 2, 5].
     */
    private fun buildSeatUserGifBean(): SeatUserGifBean? {
        val userids: MutableList<String> = mutableListOf()
        val seatIndexs: MutableList<Int> = mutableListOf()
        val recordIds: MutableList<String> = mutableListOf()
        val avatars: MutableList<String> = mutableListOf()
        val names: MutableList<String> = mutableListOf()
        val headViewPointRect: MutableList<IntArray> = mutableListOf()


        val allLocations = seatAdapter?.getSeatLocations()
        seatEntities?.forEach {
            if (!TextUtils.isEmpty(it.userId) && it.userId != UserSession.getName()) {
                recordIds.add(it.seatRecordId.toString())
                userids.add(it.userId ?: "")
                seatIndexs.add(it.seatIndex)
                avatars.add(it.userAvatar ?: "")
                names.add(it.nickname ?: "")
                LogUtil.log("positionSs", "${it.seatIndex}")
                val position = if (it.seatIndex - 1 >= 0) it.seatIndex - 1 else 0
                allLocations?.get(position)?.let { lo -> headViewPointRect.add(lo) }
            }

        }
        // 主持人不是当前登录用户时 把主持人放在首位
        if (userId != UserSession.getName()) {
            // The !! holds because sendGiftInCloudRoom checks userId for null before calling. The
            // header user is put first, with seat index 0 and the header's centre point.
            userids.add(0, userId!!)
            seatIndexs.add(0, 0)
            seatRecordIdOrNull?.let { recordIds.add(0, it.toString()) }
            avatars.add(0, logoUrl ?: "")
            names.add(0, nickName ?: "")

            mBinding.root.findViewById<CircleImageView>(R.id.img_head).run {
                getLocationOnScreen(location)
                //中心点
                location[0] += width / 2
                location[1] += width / 2
                headViewPointRect.add(0, location)
            }

            LogUtil.log("dsdsddfdsff", "$seatRecordIdOrNull  recordid")
        }

        return SeatUserGifBean(userids, recordIds, avatars, seatIndexs, names, headViewPointRect)
    }

    /**
     * Uses the second generic argument of the concrete superclass and calls its static
     * inflate(LayoutInflater, ViewGroup, boolean), the signature ViewBinding classes generate. If
     * the superclass is not parameterized with two arguments, mBinding stays unset and
     * onCreateView throws when it reads it.
     */
    private fun initBinding(container: ViewGroup?) {
        val superclass = javaClass.genericSuperclass
        if (superclass is ParameterizedType && superclass.actualTypeArguments.size > 1) {
            val cls = superclass.actualTypeArguments[1] as Class<*>
            val method = cls.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            @Suppress("UNCHECKED_CAST")
            mBinding = method.invoke(null, layoutInflater, container, false) as VB
        }
    }

    /**
     * Uses the first generic argument. It falls back to BaseViewModel when that argument is not a
     * plain Class, such as a type variable. The store is the activity's when useActivityViewModel
     * returns true, so mViewModel exists only from onViewCreated on.
     */
    private fun initViewModel() {
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            val arguments = superClass.actualTypeArguments
            if (arguments.isNotEmpty()) {
                val argument = arguments[0]
                @Suppress("UNCHECKED_CAST")
                val vmClass = ((argument as? Class<*>) ?: BaseViewModel::class.java) as Class<VM>
                val owner: ViewModelStoreOwner = if (useActivityViewModel()) {
                    requireActivity()
                } else {
                    this
                }
                mViewModel = ViewModelProvider(owner)[vmClass]
            }
        }
    }

    /**
     * Returns the first matching entry and its grid index. A null id matches the first empty seat.
     */
    private fun findSeatByUserId(userId: String?): MuteUserIndexBean? {
        seatEntities?.let {
            for ((index, voiceRoomSeatEntity) in it.withIndex()) {
                if (userId == voiceRoomSeatEntity.userId) {
                    return MuteUserIndexBean(voiceRoomSeatEntity, index)
                }
            }
        }
        return null
    }

    /**
     * showLoading and dismissLoading are empty in this class. Errors and toasts are shown with the
     * fragment's context.
     */
    private fun observeUiState() {
        mViewModel.collectState(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is UiState.ShowLoading -> showLoading(it.message)
                is UiState.DismissLoading -> dismissLoading()
                is UiState.Error -> ToastUtil.show(requireContext(), it.exception.errorMsg)
                is UiState.ShowToast -> ToastUtil.show(requireContext(), it.message)
                else -> {
                }
            }
        }
    }

    protected fun isAllMute(): Boolean {
        return allMute
    }

    open fun useActivityViewModel(): Boolean {
        return false
    }

    protected fun getRoomLevel(): Int {
        return roomLevel
    }

    protected fun setWatchingHost(b: Boolean) {
        watchingHost = b
    }

    fun setAskForJoinList(arrayList: ArrayList<AskForJoinVoiceRoomEntity>?) {
        askForJoinList = arrayList
    }

    protected fun isDefaultMute(): Boolean {
        return defaultMute
    }

    protected fun getRequestCode(): Int {
        return requestCode
    }

    /**
     * Removes every application with that name. For example, [a, b, a] minus a leaves one entry,
     * so the badge shows "1"; a null or empty list hides the badge.
     */
    fun removeAskForJoin(string: String?) {
        askForJoinList?.run {
            removeAll {
                it.name == string
            }
        }
        mBinding.root.findViewById<AppCompatTextView>(R.id.tv_connection_count).apply {
            visibility = if ((askForJoinList?.size ?: 0) <= 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text = askForJoinList?.size.toString()
        }
    }

    protected fun isHostMute(): Boolean {
        return hostMute
    }

    fun isOnSeat(): Boolean {
        return onSeat
    }

    fun setOnSeat(b: Boolean) {
        onSeat = b
    }

    fun getManagerList(): MutableList<VoiceRoomManagerEntity> {
        return managerList
    }

    protected fun getWatchCallback(): WatchOpeCallback? {
        return watchCallback
    }

    fun setWatchCallback(onWatchOpeCallback: WatchOpeCallback) {
        watchCallback = onWatchOpeCallback
    }

    fun setAnchorCallback(onAnchorOpeCallback: AnchorOpeCallback) {
        anchorCallback = onAnchorOpeCallback
    }

    protected fun getSdkAppId(): String {
        return sdkAppId
    }

    fun getJoinTime(): Long? {
        return joinTime
    }

    fun setWatchDelegate(watchDelegate: WatchDelegate) {
        this.watchDelegate = watchDelegate
    }

    fun getNames(): MutableList<String> {
        return names
    }

    /**
     * Starts room entry: getUserSig leads to signLiveData, then subscribeHost. Nothing happens
     * without a room id.
     */
    fun fetchUserSig() {
        roomId?.let {
            audienceModel.getUserSig(it)
        }
    }

    protected fun getSeatEntities(): CopyOnWriteArrayList<VoiceRoomSeatEntity>? {
        return seatEntities
    }

    protected fun getRtcService(): VoiceRoomService? {
        return rtcService
    }

    fun setAllMute(q: Boolean) {
        LogUtil.log("myselfMuteEntity", "全部禁音mute=$q  mRoomId=$roomId  mUserId=$userId")
        allMute = q
        audienceModel.muteAll(userId, q, roomId)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateVolumes(userVolumes: List<TRTCCloudDef.TRTCVolumeInfo>) {
        userVolumes.forEach {
            if (it != null) {
                if (it.userId == userId) {
                    //说话
                    val ivManagerTalk = mBinding.root.findViewById<ImageView>(R.id.iv_manager_talk)
                    if (!hostMute && it.volume > volumeThreshold) {
                        ivManagerTalk.visibility = View.VISIBLE
                        WaveAnimator.playWaveAnimation(ivManagerTalk, 1.2f)
                    } else {
                        ivManagerTalk.visibility = View.GONE
                    }
                } else {
                    //不是自己
                    findSeatByUserId(it.userId)?.seatEntity?.apply {
                        isTalk = it.volume > volumeThreshold
                        seatAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    protected fun getLogTag(): String {
        return logTag
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateTalkingUsers(talkingIds: List<String>?) {
        talkingIds?.forEach {
            if (it == userId) {
                //说话
                val ivManagerTalk = mBinding.root.findViewById<ImageView>(R.id.iv_manager_talk)
                if (!hostMute) {
                    ivManagerTalk.visibility = View.VISIBLE
                    WaveAnimator.playWaveAnimation(ivManagerTalk, 1.2f)
                } else {
                    ivManagerTalk.visibility = View.GONE
                }
            } else {
                findSeatByUserId(it)?.seatEntity?.apply {
                    isTalk = true
                    seatAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    fun isControlEnabled(): Boolean {
        return controlEnabled
    }

    /**
     * hostMute changes only for the host. The mute request is always sent, with the room's userId
     * and the target id.
     */
    fun updateHostMute(mute: Boolean, isHost: Boolean, userId: String?) {
        LogUtil.log("myselfMuteEntity", "mute=$mute  isHost=$isHost  userId=$userId")
        if (isHost) {
            hostMute = mute
        }
        audienceModel.muteUser(this.userId, mute, userId, roomId)
    }

    fun getLocation(): IntArray {
        return location
    }

    fun setSign(sign: String) {
        this.sign = sign
    }

    fun getAskForJoinList(): ArrayList<AskForJoinVoiceRoomEntity>? {
        return askForJoinList
    }

    protected fun isWatchingHost(): Boolean {
        return watchingHost
    }

    fun isSeatReviewMode(): Boolean {
        return seatAdapter?.reviewMode ?: false
    }

    fun hasUserId(): Boolean {
        return !TextUtils.isEmpty(userId)
    }

    /**
     * Matches the name exactly. A null or empty id is never a manager.
     */
    fun isManager(userId: String?): Boolean {
        var isManagerApplying = false
        managerList.forEach {
            if (!userId.isNullOrEmpty() && userId == it.name) {
                isManagerApplying = true
            }
        }
        return isManagerApplying
    }

    /**
     * For each listed id, a logged-in user who is not the room's userId has their own microphone
     * follow enableAudio, with a toast when the room's userId operated. defaultMute takes
     * enableAudio once per listed id, so an empty list leaves it unchanged.
     */
    fun onControlWheat(it: VoiceSdkRoomEvent.HostRoomControlWheat) {
        it.data?.userIds?.forEach { userId ->
            if (this.userId != userId && UserSession.getName() == userId) {
                if (it.data.enableAudio) {
                    LogUtil.log("VoiceSdkRoomJinYanState", "4444444")
                    VoiceRoomTRTCService.getInstance().muteLocalAudio(false)
                    sendSEIMessage(SEIMessageManager.encodeUnMutedChange(userId))
                } else {

                    LogUtil.log("VoiceSdkRoomJinYanState", "3333333333")
                    if (it.data.operateUserId == this.userId) {
                        ToastUtils.showShort("你已被控麦")
                    }
                    VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                    sendSEIMessage(SEIMessageManager.encodeMutedChange(userId))
                }
            }
            defaultMute = it.data.enableAudio
            updateSeatAudio(userId, it.data?.enableAudio ?: false)
        }
    }

    /**
     * Releases the RTC service and destroys the TRTC instance before the server is told the user
     * left the room.
     */
    fun leaveVoiceRoom() {
        VoiceRoomService.release()
        VoiceRoomTRTCService.getInstance().destroy()
        roomId?.let {
            audienceModel.leaveRoom(it)
        }
    }

    /**
     * Only code 200 counts as success. Success switches the RTC role to roomLevel, reports entry
     * to the server, then notifies both callbacks and the watch delegate. Any other code reports
     * failure to the audience model.
     */
    private fun onRoomSubscribed(fragment: BaseVoiceRoomFragement<*, *>, userId: String?, code: Int, msg: String?) {
        if (code == 200) {
            fragment.rtcService?.switchRole(fragment.roomLevel)
            fragment.audienceModel.enterRoomSuccess(fragment.roomId, userId)
            fragment.watchCallback?.onEnterRoomSuccess()
            fragment.anchorCallback?.onAnchorStart()
            fragment.hostId = userId
            LogUtil.log(fragment.logTag, "远程订阅了主持人的" + fragment.userId)
            fragment.watchDelegate?.onRemoteSubscribed()
        } else {
            fragment.audienceModel.enterRoomFail(fragment.roomId, userId)
        }
    }

    /**
     * Like updateUserMute, but it also stores enableAudio, which changeSeat later reads. position
     * is the last match, or 0 when none matched.
     */
    fun updateSeatAudio(userId: String?, enableAudio: Boolean) {
        try {
            seatEntities?.let {
                var position = 0
                it.forEachIndexed { index, seatEntity ->
                    if (seatEntity.userId == userId) {
                        seatEntity.isUserMute = !enableAudio
                        seatEntity.enableAudio = enableAudio
                        seatEntity.isTalk = false
                        position = index
                    }
                }
                seatAdapter?.notifyItemChanged(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When true, the label gets the control text and the control icon is hidden. When false, the
     * release text shows and the icon is visible.
     */
    fun updateControlWheatButton(it: Boolean) {
        LogUtil.log("enableAudio1111111", "$it")
        mBinding.root.findViewById<TextView>(R.id.tv_control_wheat).text = if (it) "控麦" else "解除控麦"
        mBinding.root.findViewById<ImageView>(R.id.manager_control_wheat).visibility = if (!it) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    open fun initData() {}

    /** Reloads the seats and their scores. */
    fun refreshRoomAudience() {
        audienceModel.getSeatList(roomId)
        audienceModel.getSeatScore(roomId)
    }

    /** A user's audio came or went: their seat shows muted while it is off. */
    override fun onUserStatusChanged(userId: String?, status: Boolean) {
        updateUserMute(userId, !status)
    }

    /** Whether the current user has a seat application waiting. */
    fun isAnyTalking(): Boolean = askForJoinList?.any { it.name == UserSession.getName() } == true

    /**
     * Without a room id or an RTC service nothing happens. The enter result arrives in the
     * callback and goes to onRoomSubscribed.
     */
    fun subscribeHost(userId: String?) {
        requestCode = 21
        roomId?.let { roomId ->
            rtcService?.enterRoom(roomId) { code, msg ->
                onRoomSubscribed(this, userId, code, msg)
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun getSeatCenterLocation(userId: String): IntArray {
        val loc = IntArray(2)
        if (userId == this.userId) {
            mBinding.root.findViewById<CircleImageView>(R.id.img_head).run {
                getLocationOnScreen(loc)
                //中心点
                loc[0] += width / 2
                loc[1] += width / 2
            }
        } else {
            val index = findSeatByUserId(userId)?.index
            if (index != null && index != -1) {
                val childAt = (mBinding.root.findViewById<RecyclerView>(R.id.rv_seat).layoutManager as GridLayoutManager).getChildAt(index)
                val convertView = childAt?.findViewById<ConstraintLayout>(R.id.fl_layout)
                convertView?.run {
                    getLocationOnScreen(loc)
                    //中心点
                    loc[0] += width / 2
                    loc[1] += width / 2
                }
            }
        }

        return loc
    }

    /**
     * The list is rebuilt per callback. For example, volumes A = 30 and B = 5 give [A]. A null
     * volume list skips the rebuild, so the previous ids are sent again. The ids are sent as SEI
     * data before the UI update.
     */
    override fun onVolumeChanged(userVolumes: List<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        if (userVolumes != null) {
            talkingUserIds?.clear()
            userVolumes.forEach {
                if (it != null && it.volume > volumeThreshold) {
                    if (talkingUserIds != null && !talkingUserIds!!.contains(it.userId)) {
                        talkingUserIds?.add(it.userId)
                    }
                }
            }
        }
        if (!talkingUserIds.isNullOrEmpty()) {
            sendSEIMessage(SEIMessageManager.encodeSpeakingUsers(talkingUserIds!!))
        }
        userVolumes?.let { updateVolumes(it) }
    }

    fun setSdkAppId(sdkAppId: String) {
        this.sdkAppId = sdkAppId
    }

    fun dismissLoading() {

    }

    fun showLoading(message: String) {
    }

    /**
     * Registers this fragment as the service listener. If getInstance returns null, rtcService
     * stays null and no callbacks arrive.
     */
    fun initRtcService() {
        val service = VoiceRoomService.getInstance(requireContext())
        rtcService = service
        service?.setListener(this)
    }

    fun onHeadClick(headView: ImageView, index: Int) {

    }

    fun onApplicationClick(applicationImg: String?, selected: Boolean) {

    }

    /**
     * onEnterRoomSuccess is called from onRoomSubscribed, and onApplyUser is called when an
     * application is rejected.
     */
    interface WatchOpeCallback {
        fun onEnterRoomSuccess()

        fun onApplyUser(userId: String?)

        fun onWatchStart()
    }

    /**
     * onAnchorStart is called after a successful room subscribe.
     */
    interface AnchorOpeCallback {

        fun onAnchorStart()
    }


    /**
     * A missing key reads as "", while a missing arguments bundle leaves these fields null.
     * talkingUserIds must exist before volume callbacks arrive, which is why it is created here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        talkingUserIds = CopyOnWriteArrayList()
        roomManager = VoiceRoomManager()
        roomId = arguments?.getString("roomId", "")
        nickName = arguments?.getString("nickName", "")
        userName = arguments?.getString("userName", "")
        logoUrl = arguments?.getString("logourl", "")
        userId = arguments?.getString("userId", "")

        watchingHost = false
        names = mutableListOf()
    }

    /**
     * initBinding must set mBinding here, because every view lookup later goes through
     * mBinding.root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initBinding(container)
        return mBinding.root
    }


    override fun onError(code: Int, message: String?) {
        ToastUtils.showShort(message)
    }

    /**
     * Both managers are bound to the room with the view lifecycle on every start. Re-adding the
     * same observers to the fragment lifecycle is ignored by LifecycleRegistry.
     */
    override fun onStart() {
        super.onStart()
        roomId?.let {
            sdkMsgManager.bindRoom(viewLifecycleOwner, it)
        }
        roomId?.let {
            msgManager.subscribe(viewLifecycleOwner, it)
        }
        lifecycle.addObserver(sdkMsgManager)
        lifecycle.addObserver(msgManager)
    }

    /**
     * The order matters: the view model comes before observeUiState, and the grid before
     * observeRoom. rtcService is still null while setupListeners and initData run. Gift listeners
     * come last, once every observer is in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialized = true
        initViewModel()
        initView()
        observeRoom()
        setupListeners()
        initData()
        initRtcService()
        observeUiState()
        setupContentView()
        sendGiftEvent()
    }

    /** Sets the click listeners of the subclass's views. */
    abstract fun setupContentView()

    /** Registers the subclass's observers. */
    protected open fun setupListeners() {}

    /** Stops the pull stream (audience). */
    open fun stopPlayback() {}

}
