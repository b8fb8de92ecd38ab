package com.qz.voiceroomsdk.fragment.base

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.adapter.CloudListenSeatAdapter
import com.qz.voiceroomsdk.bean.CloudListenSeatEntity
import com.qz.voiceroomsdk.bean.UserInfo
import com.qz.voiceroomsdk.dialog.CloudRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.DecorateWheatDialog
import com.qz.voiceroomsdk.model.RoomIntent
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.msg.VoiceRoomMsgModelRoomInDown
import com.qz.voiceroomsdk.msg.userAudioVideoStatus
import com.qz.voiceroomsdk.view.AudioRoomRecordView
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomListener
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.CloudListenDelegate
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.tencent.trtc.TRTCCloudDef
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseCloudListenRoomFragement<VM : BaseViewModel, VB : ViewBinding> :
    Fragment(),
    CloudListenSeatAdapter.SeatEventListener,
    VoiceRoomListener,
    CloudRoomApplyConnectListDialog.ApplyActionListener,
    CloudListenDelegate,
    DecorateWheatDialog.SelectCallback,
    AudioRoomRecordView.RecordListener {

    lateinit var binding: VB
    private var currentUser: UserInfo? = null

    private val logTag: String

    private var seatCount: Int = 0
    private var hostSeatIndex: Int? = null
    private var seatEntities: MutableList<CloudListenSeatEntity>? = null

    private var autoJoin: Boolean = false

    private var isApplying: Boolean = false
    private var isCoHost = false

    abstract fun initViews()

    private fun setupListeners() {
    }


    private var roomId: String? = null
    private var audioEnabled2 = false
    private var audioEnabled = false


    /** 发送自己的静音状态  **/
    fun sendMuteState(muteStatus: Boolean, userId: String?) {
        LogUtil.log("myselfMuteEntity", "mute=" + muteStatus + "   userId=" + userId)
        getViewModel().dispatchIntent(RoomIntent.MuteSound(muteStatus, userId, this.roomId))

    }


    /** 更新本地 控麦状态 **/
    fun applyAudioState(enabled: Boolean, updateUi: Boolean) {
        LogUtil.log("enableAudio1111111", enabled.toString())
        audioEnabled2 = enabled
        // The label reads "控麦" when enabled and "解除控麦" otherwise.
        binding.root.findViewById<TextView>(R.id.tv_cloud_control_wheat).text = if (enabled) "控麦" else "解除控麦"
        // Both branches update the control icon; only updateUi == false also applies the state to
        // local audio.
        if (updateUi) {
            updateWheatControl(enabled)
        } else {
            updateWheatControl(enabled)
            updateLocalAudio(enabled)
        }


    }

    /** 主播 申请 控麦  **/
    fun updateApplyButton() {

        // Visibility changes only when audio is enabled or the user is a co-host; otherwise the
        // buttons keep their current state.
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
        // The control icon shows only when audio is disabled and the current user has a name.
        if (!audioEnabled && !TextUtils.isEmpty(currentUser?.name)) {
            binding.root.findViewById<ImageView>(R.id.host_manager_control_wheat).visibility = View.VISIBLE
        } else {
            binding.root.findViewById<ImageView>(R.id.host_manager_control_wheat).visibility =
                View.GONE
        }

    }


    /** 其他人 静音(包括自己)   **/
    fun updateSeatMute(userId: String?, muted: Boolean) {
        // The local user's mute goes to the host manager indicator, not the seat list.
        if (userId != null && userId == currentUser?.name) {
            setHostManagerMuteVisible(muted)

            return
        }
        seatEntities?.let { entities ->
            var index = 0
            // index ends at the last matching seat, or stays 0 when no seat matches.
            entities.forEachIndexed { i, seat ->
                if (seat.userId != null && seat.userId == userId) {
                    index = i
                    seat.isUserMute = muted
                    seat.isTalk = false
                }

            }
            // An 8-seat layout refreshes through notifyItemChanged; other seat counts use the
            // adapter's range and item refresh.
            if (seatCount == 8) {
                getSeatAdapter()?.notifyItemChanged(index)
            } else {
                getSeatAdapter()?.refreshSeatRange(index)
                getSeatAdapter()?.refreshSeatItem(index)
            }
        }
    }


    private  var pendingUserIds =  CopyOnWriteArrayList<String>()


    private val volumeThreshold: Int

    /** 收集正在说话的用户，通过 SEI 发送 **/
    override fun onVolumeChanged(list: List<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        LogUtil.log(logTag, "userVolumes= " + JsonUtil.toJson(list))
        list?.let {
            // The list is cleared on each callback, so it holds only this callback's speakers.
            pendingUserIds.clear()
            it.forEach { volumeInfo ->
                if (volumeInfo != null) {
                    // A speaker needs a volume strictly above volumeThreshold, and each user id is
                    // added at most once.
                    if (volumeInfo.volume > volumeThreshold) {
                        if (!pendingUserIds.contains(volumeInfo.userId)) {
                            pendingUserIds.add(volumeInfo.userId)
                        }
                    }
                }
            }
        }
        // SEI is sent only when someone is speaking, but volume levels below are still updated for
        // every non-null list.
        if (!pendingUserIds.isNullOrEmpty()) {
            VoiceRoomTRTCService.getInstance().enableBlackStream(true)
            val data = SEIMessageManager.buildSeiData(pendingUserIds)
            sendSeiMessage(data)
        }
        list?.let { updateVolumeLevels(it) }
    }


    protected fun isApplying(): Boolean {
        return isApplying
    }

    /** 判断麦位是否构建完成**/
    fun isSeatAdapterReady(): Boolean {
        return getSeatAdapter()?.isSeatListReady() ?: false
    }


    /** 点击申请权限   **/
    fun requestStoragePermission() {
        com.kongqw.permissionslibrary.a.c.a(
            0,
            arrayListOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            object : OnRequestPermissionsListener {
                override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {
                    permissionDeniedTip()
                }

                override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                }
            }
        )
    }

    /** 收到消息用户进入房间 更新麦位状态   **/
    fun onUserIn(data: VoiceRoomMsgModelRoomInDown) {
        LogUtil.log(logTag,"updateUserIn="+ JsonUtil.toJson(data))

        // seatIndex is 1-based: seatIndex 1 maps to seatEntities[0].
        var seat = seatEntities?.get(data.seatIndex - 1)
        seat?.userId = data.userInfo?.name
        seat?.nickname = data.userInfo?.nickname
        // A null liveStealth counts as false.
        seat?.liveStealth = data.userInfo?.liveStealth == true
        seat?.userAvatar = data.userInfo?.logoUrl
        seat?.isTalk = false

        refreshApplyUser(data.userInfo?.name)

        // A missing soundWaveUiLevel defaults to 0.
        seat?.soundWaveUiLevel = data.userInfo?.soundWaveUiLevel ?: 0
        seat?.seatRecordId = data.seatRecordId
        LogUtil.log("seatRecordId11", data.seatRecordId.toString())
        seat?.score = "0"

        // With microphone control off, a newly seated user is shown muted and without audio, while
        // enableAudio stays true.
        if (!audioEnabled2) {
            seat?.isUserMute = !audioEnabled2


            seat?.hasAudio = false
            seat?.enableAudio = true


        }
        // Only the local user's own capture is muted, matched by comparing the session user name
        // with the joining user's name.
        if (!audioEnabled2 && UserSession.instance?.getUserName().equals(data.userInfo?.name)) {
            VoiceRoomTRTCService.getInstance().muteLocalAudio(true)//关闭麦克风采集
            LogUtil.log("muteissss", audioEnabled2.toString())

        }
        getSeatAdapter()?.refreshSeats()
        LogUtil.log("muteissss", "座位数" + seatCount)

    }

    override fun onRecording(file: String?) {
    }

    /** 用户麦位音频状态发生改变 **/
    fun handleAudioVideoStatus(body: userAudioVideoStatus?) {
        body?.userIds?.let { it1 ->
            for (userId in it1) {
                val seat = findSeatByUserId(userId)

                // A false value always pushes an update, even when no seat holds the user.
                body.hasAudio?.let { hasAudio ->
                    if (!hasAudio) {
                        if (seat == null) {
                            updateSeatAudio(userId, false)

                        } else {
                            seat.seatEntity?.hasAudio = false

                            updateSeatAudio(userId, false)
                        }
                    } else {
                        // For the local user the seat flags are not checked; the update is pushed
                        // directly.
                        if (userId == currentUser?.name) {//改变的是自己的麦克风，不走下边逻辑
                            updateSeatAudio(userId, true)
                        } else {
                            // Others get a true update only when this event makes both hasAudio
                            // and enableAudio true; a seat that is still disabled stays silent in
                            // the UI.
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
                        // Same rule from the other side: a true update is pushed only when
                        // hasAudio is already true and enableAudio flips from false.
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
        seatEntities?.forEachIndexed { index, seat ->
            if (seat.userId == name) {//查找在线用户
                // This returns from onUserOut itself, so only the first seat holding the name is
                // cleared.
                return clearSeat(index)
            }
        }
    }

    protected fun isLinkEnabled(): Boolean {
        return autoJoin
    }

    fun showMessage(message: String) {

    }

    fun moveSeatUser(userId: String?, targetSeatIndex: Int) {
        try {
            LogUtil.log(logTag,"userId="+ userId+"  seatIndex="+targetSeatIndex)

            // targetSeatIndex is 1-based and must be in 1..size; a null seat list returns without
            // change.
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
                    // A user who is not muted takes the mute state from enableAudio, so a disabled
                    // microphone still shows as muted on the new seat.
                    if (!cloudListenSeatEntity.isUserMute) {//此用户不是禁言
                        targetSeat.isUserMute = !cloudListenSeatEntity.enableAudio

                    }

                    targetSeat.seatRecordId = cloudListenSeatEntity.seatRecordId
                    // The source seat is cleared only after every field has been copied to the
                    // target.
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
        // The rejection toast and applying-state reset apply only to the local user, while the
        // apply list is refreshed for any user.
        if (userId == UserSession.instance.getUserName()) {
            ToastUtils.u("申请被拒绝")
            isApplying=false
            setApplyingState(false)
        }

        refreshApplyUser(userId)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun onRoomReleased() {
    }

    open fun shouldInterceptBack(): Boolean {
        return false
    }
}
