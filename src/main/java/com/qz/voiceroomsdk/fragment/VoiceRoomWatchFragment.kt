/*
 * Runs the listener side of a voice room: while off a seat it plays the room's pulled stream in
 * v2MediaPlayer, and it switches to the RTC room once seated. The stream player's SEI bytes go to
 * messageManager, whose seat events drive talking, mute and leave updates. Controller events keep
 * the apply list and the manager list current, and the manager flag picks which dialog a seat tap
 * opens. Seat taps lead to applying for a mic, inviting a friend, or acting on a seated user. The
 * TRTC service and the base fragment call back here through WatchDelegate and WatchOpeCallback to
 * stop, restart or release playback.
 */
package com.qz.voiceroomsdk.fragment

import com.qz.voiceroomsdk.msg.VoiceRoomInviteMsgBean
import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BottomActionCustomDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity
import com.kongqw.permissionslibrary.XPermissionsManager
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener
import com.qz.voiceroomsdk.databinding.VsVoiceroomActivityMainBinding
import com.qz.voiceroomsdk.dialog.AvatarClickActionType
import com.qz.voiceroomsdk.dialog.VoiceRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomDisconnectVoiceDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomInviteFriendDialog
import com.qz.voiceroomsdk.fragment.base.BaseVoiceRoomFragement
import com.qz.voiceroomsdk.model.VoiceRoomAction
import com.qz.voiceroomsdk.model.VoiceRoomAudienceModel
import com.qz.voiceroomsdk.model.VoiceRoomEvent
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.msg.VoiceSeatStateEvent
import com.qz.voiceroomsdk.view.V2MediaPlayerView
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomService
import com.qz.voiceroomsdk.voiceroom.model.impl.base.Logger
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.WatchDelegate
import com.qz.voiceroomsdk.utils.ClickThrottle
import com.tencent.live2.V2TXLivePlayer
import app.voice.res.ResColor
import app.res2.ResString
import kotlinx.coroutines.launch

class VoiceRoomWatchFragment : BaseVoiceRoomFragement<VoiceRoomAudienceModel, VsVoiceroomActivityMainBinding>(),
    VoiceRoomApplyConnectListDialog.ApplyConnectListListener, BaseVoiceRoomFragement.WatchOpeCallback,
    WatchDelegate {

    /**
     * Scoped to this fragment; it is fed raw SEI payloads by the player listener and emits the
     * VoiceSeatStateEvent values collected in setupListeners.
     */
    private val messageManager by viewModels<SEIMessageManager>()

    /**
     * Set through setPlayUrl; until it is non-null, startPlayback does nothing.
     */
    private var playUrl: String? = null
    /**
     * 1-based seat number of this listener, written by applyForMic (position + 1) and by
     * seatIndexLiveData, and sent with RemoveSpeakerAction when the view is destroyed.
     */
    private var seatIndex = 0

    /**
     * 用户申请上麦
     */
    private fun applyForMic(itemPos: Int){
        // When the inherited requestCode equals 20, only the toast is shown; no permission request
        // or apply is made.
        if (requestCode == 20) {
            ToastUtils.showShort(ResString.trtcvoiceroom_toast_you_are_already_an_anchor)
        } else {
            // The apply only happens after RECORD_AUDIO is granted; tapping position 2 applies for
            // seat 3.
            XPermissionsManager.requestPermissions(
                0,
                arrayListOf(Manifest.permission.RECORD_AUDIO),
                object : OnRequestPermissionsListener {
                    override fun onPermissionsAuthorized(
                        requestCode: Int,
                        grantedPermission: ArrayList<String>
                    ) {
                        seatIndex = itemPos + 1
                        // If either userId2 or roomId is null the grant is silently ignored,
                        // though seatIndex has already been updated.
                        userId2?.let { userId ->
                            val intInfo = itemPos+1
                            roomId?.let { room ->
                                viewModel.applyMic(
                                    userId, room, intInfo
                                )
                            }
                        }

                    }

                    override fun onPermissionsNoAuthorization(
                        requestCode: Int,
                        deniedPermission: ArrayList<String>
                    ) {
                        // On denial nothing is applied; the toast asks the user to grant
                        // permission first.
                        ToastUtil.show(requireContext(), "请授权后再申请连麦")
                    }
                })
        }
    }

    /** The listener agreed to a seat invitation: the invited seat is applied for (seat numbers are 1-based). */
    override fun onInviteResult(applyEntity: VoiceRoomInviteMsgBean) {
        // An invitation for seat 3 becomes position 2, which applyForMic turns back into seat 3.
        applyForMic(applyEntity.index - 1)
    }

    /** Seated: the listener's RTC signature is fetched, which enters the room's audio (see signLiveData). */
    override fun onJoinSeat() {
        fetchUserSig()
    }

    /**
     * The pulled stream stops once the RTC room is entered; onUserLeft and onRoomExited restart
     * it.
     */
    override fun onEnterRoomSuccess() {
        stopPlayback()
    }

    override fun stopPlayback() {
        binding.v2MediaPlayer.stopPlayback()
    }

    override fun onAskForJoin(askForJoinVoiceRoomEntity: AskForJoinVoiceRoomEntity) {
        // A null seat index from the request falls back to 6 before dispatch.
        controllerViewModel.dispatch(VoiceRoomAction.ApplyConnect(
            askForJoinVoiceRoomEntity.name,
            userId2,
            roomId,
            askForJoinVoiceRoomEntity.index?:6))
    }

    /**
     * Every departure clears that user from the seats, but playback restarts only when the one
     * leaving is the current user.
     */
    override fun onUserLeft(userId: String, reason: Int) {
        LogUtil.d(logTag, "NoticeRemoteUserLeaveRoom userId=$userId reason=$reason")
        onSeatUserLeft(userId)
        if (userId == UserSession.Accessor.userId){
            startPlayback()
        }

    }

    /**
     * Opens a different action for a tapped seat depending on who sits there and on the current
     * user's rights; any exception thrown inside is caught and printed.
     */
    override fun onItemClick(headView: ImageView, position: Int) {
        if(ClickThrottle.isDoubleClick()){
            return
        }
        try{
            // location is inherited and reused on every tap; it is shifted by half the avatar
            // width on both axes and passed to the user card.
            headView.getLocationOnScreen(location)
            location[0] = location[0]+headView.width/2  //location[0]是控件在屏幕上的x坐标
            location[1] = location[1]+headView.width/2  //location[1]是控件在屏幕上的y坐标

            val itemPos = position
            seatEntities?.get(itemPos)?.run {
                if (!userId.isNullOrEmpty()) {
                    if (userId == UserSession.Accessor.userId){
                        // Seat held by the current user: the dialog is dismissed before the chosen
                        // mute, unmute or end-connection action runs.
                        VoiceRoomClickAvatarMoreActionDialog.showMicActionDialog(childFragmentManager,"连线互动",isUserMute,controllerViewModel){
                                action, dialog ->
                            dialog.dismissDialog()
                            when(action.type){
                                AvatarClickActionType.MUTE -> {
                                    updateHostMute(true, false, userId)
                                }
                                AvatarClickActionType.UN_MUTE -> {
                                    updateHostMute(false, false, userId)
                                }
                                AvatarClickActionType.TERMINATE_MIC_CONNECTION -> {
                                    viewModel.terminateMicConnection(roomId, userId)
                                }
                                else ->{

                                }
                            }
                        }
                    }else{
                        // Without control rights and without the platformManager flag, the user
                        // only gets the profile card and the guest action dialog is skipped by the
                        // return.
                        if (!isControlEnabled() && AppLocalConfig.getUserInfo()?.platformManager != true){

                            userId?.run {
                                val service = AutoService.loadAppModuleService()
                                if (service != null) {
                                    service.voiceuserShow(
                                        childFragmentManager,
                                        roomId,
                                        userId,
                                        false,
                                        liveStealth,
                                        true,
                                        location = location
                                    )
                                }
                            }
                            return
                        }
                        // With rights, the guest dialog offers mute, kick, profile and gift;
                        // unlike the self dialog, it is dismissed after the action runs.
                        VoiceRoomClickAvatarMoreActionDialog.showGuestActionDialog(childFragmentManager,userId, roomId, "对$nickname",isUserMute,controllerViewModel){
                                action, dialog ->
                            when(action.type){
                                AvatarClickActionType.MUTE -> {
                                    updateHostMute(true, false, userId)
                                }
                                AvatarClickActionType.UN_MUTE -> {
                                    updateHostMute(false, false, userId)
                                }
                                AvatarClickActionType.KICK_OUT_ROOM -> {
                                    viewModel.kickOutRoom(userId2, userId, roomId)
                                }
                                AvatarClickActionType.USER_INFORMATION -> {
                                    userId?.run {
                                        val service = AutoService.loadAppModuleService()
                                        if (service != null) {
                                            service.voiceuserShow(
                                                childFragmentManager,
                                                roomId,
                                                this,
                                                false,
                                                liveStealth,
                                                true,
                                                location = location
                                            )
                                        }
                                    }
                                }
                                AvatarClickActionType.SEND_GIFT -> {
                                    sendGiftInCloudRoom()
                                }
                                else ->{

                                }
                            }
                            dialog.dismissAllowingStateLoss()
                        }
                    }
                } else {
                    // Empty seat: a locked seat is checked first, then being on a seat, then a
                    // pending apply, so only a listener with none of these is offered the apply
                    // button.
                    if (isUsed ==true) {
                        ToastUtils.showShort(ResString.trtcvoiceroom_toast_position_is_locked_cannot_apply_for_chat)
                    } else {
                        //否则申请连麦
                        if (isOnSeat()) {
                            // Already seated users invite a friend to this seat instead, using its
                            // 1-based number; the picked friend is dispatched as InviteSeatAction.
                            VoiceRoomInviteFriendDialog.show(
                                childFragmentManager,
                                roomId,
                                userId2,
                                false,
                                position + 1,
                                seatEntities
                            ) {
                                controllerViewModel.dispatch(VoiceRoomAction.InviteSeatAction(userId2, roomId, it))
                            }
                        } else if (isAnyTalking()) {
                            ToastUtil.show(requireContext(), "您已经申请过了，等待审核")
                        } else {

                            BottomActionCustomDialog.Builder(childFragmentManager).addAction(getString(ResString.trtcvoiceroom_tv_apply_for_chat)) {
                                it.dismissDialog()
                                // Passes the 0-based position; applyForMic adds one.
                                applyForMic(position)
                            }.build().showDialog()
                        }
                    }

                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun setupListeners() {

        // A null payload is dropped; any other bytes go straight to messageManager for parsing.
        binding.v2MediaPlayer.setV2MediaPlayerViewListener(object: V2MediaPlayerView.V2MediaPlayerViewListener{
            override fun onSeiMessage(player: V2TXLivePlayer?, payloadType: Int, data: ByteArray?) {
                //处理sei消息

            data?.let { messageManager.receiveData(it) }

            }

        })

        // A seat index from the view model marks this user as on a seat; onApplyUser reverses the
        // same two flags when an apply is rejected.
        viewModel.seatIndexLiveData.observe(viewLifecycleOwner){
            seatIndex = it
            setWatchingHost(true)
            updateSeatMute(true)
        }

        viewModel.seatPositionLiveData.observe(viewLifecycleOwner){
            controllerViewModel.dispatch(VoiceRoomAction.SeatPositionAction(userId2, roomId, it))
        }

        controllerViewModel.collectIn(viewLifecycleOwner.lifecycleScope) {
            when(it){
                is VoiceRoomEvent.LoadingState -> {
                    updateSeatMute(true)
                }
                is VoiceRoomEvent.ApplyListLoaded -> {
                    // The shared list is replaced first, then everyone already seated is removed
                    // from it, so it holds only pending applicants before the dialog may show it.
                    setAskForJoinList(it.list as ArrayList<AskForJoinVoiceRoomEntity>)

                    seatEntities?.forEach {  entity ->
                        removeAskForJoin(entity.userId)
                    }
                    if (it.shouldShowDialog) {
                        VoiceRoomApplyConnectListDialog.factory.show(childFragmentManager,askForJoinList,this@VoiceRoomWatchFragment)
                    }
                }
                is VoiceRoomEvent.ManagerListLoaded -> {
                    // The manager list is rebuilt on each load; a null list leaves it empty and so
                    // turns control off.
                    this@VoiceRoomWatchFragment.managers.clear()
                    it.list?.run {
                        this@VoiceRoomWatchFragment.managers.addAll(this)
                    }
                    setControlEnabled(isManager(AppLocalConfig.getUserId()))
                    // The apply-list icon is shown only to managers, and managers fetch the
                    // pending requests without a dialog.
                    binding.ivConnectionApply.visibility = if(this@VoiceRoomWatchFragment.isControlEnabled()){ View.VISIBLE }else{View.GONE}

                    if (isControlEnabled()) {
                        sendMicRequest(false)
                    }
                }
                is VoiceRoomEvent.SeatUserJoined -> {
                    // A user who got a seat, or whose connection failed, no longer belongs in the
                    // apply list.
                    removeAskForJoin(it.userId)
                }
                is VoiceRoomEvent.ConnectionErrorState -> {
                    removeAskForJoin(it.userId)
                }
                else -> {}
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
            messageManager.collectState(this) {
                    when(it){
                        is VoiceSeatStateEvent.VoiceMicStatusChangeState -> {
                            updateTalkingUsers(it.speakingUserIds)
                        }
                        is VoiceSeatStateEvent.VoiceUserMutedState -> {
                            updateUserMute(it.userId, true)
                        }
                        is VoiceSeatStateEvent.VoiceUserUnMutedState -> {
                            updateUserMute(it.userId, false)
                        }
                        is VoiceSeatStateEvent.VoiceUserInState -> {
                            ToastUtils.showShort("用户上麦了")
                        }
                        is VoiceSeatStateEvent.VoiceUserOutState -> {
                            onSeatUserLeft(it.userId)
                        }
                        is VoiceSeatStateEvent.VoiceUserSeatIndexState -> {

                        }
                    }
                }
        }
    }



    /**
     * Teardown order: the player is reset, a seated listener is removed from their seat using
     * seatIndex, then the TRTC room is exited before the services are released and destroyed; any
     * exception is printed and swallowed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.d(logTag, "onDestroyView")
        try {
            releasePlayer()
            if (isWatchingHost()) {
                controllerViewModel.dispatch(VoiceRoomAction.RemoveSpeakerAction(userId2, roomId, seatIndex, UserSession.Accessor.userId))
            }

            VoiceRoomTRTCService.getInstance().exitRoom()
            VoiceRoomService.release()
            VoiceRoomTRTCService.getInstance().destroy()
            VoiceRoomTRTCService.getInstance()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * The fragment registers itself as callback and delegate with the base class and the TRTC
     * service before playback starts, so later room events reach it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundResource(ResColor.voice_bg_normal_user)
        binding.ivAutoWheat.visibility = View.GONE
        setWatchCallback(this)
        setWatchDelegate(this)
        VoiceRoomTRTCService.getInstance().setWatchDelegate(this)
        // Playback starts here only when the player has no stream URL yet, so an already-playing
        // stream is not restarted.
        if(!binding.v2MediaPlayer.hasStreamUrl()){
            startPlayback()
        }

        refreshRoomAudience()
        // After the audience refresh, RefreshAction is dispatched; its load events arrive through
        // the controller collector in setupListeners.
        controllerViewModel.dispatch(VoiceRoomAction.RefreshAction)
    }


    override fun onWatchStart() {

    }

    override fun onConnectInvite(askForJoinVoiceRoomEntity: AskForJoinVoiceRoomEntity) {
        controllerViewModel.dispatch(
            VoiceRoomAction.ApplyReject(
            askForJoinVoiceRoomEntity.name,
            userId2,
            roomId,
            askForJoinVoiceRoomEntity.index?:6))
    }

    /**
     * Does nothing while playUrl is null.
     */
    fun startPlayback() {
        playUrl?.run {
            binding.v2MediaPlayer.startPlay(this)
        }

    }

    fun releasePlayer(){
        binding.v2MediaPlayer.reset()

    }


    override fun setupContentView() {

        // The icon is visible only to managers; passing true asks for the request list with its
        // dialog.
        binding.ivConnectionApply.setOnClickListener { if(ClickThrottle.isDoubleClick()){
            return@setOnClickListener
        }
            sendMicRequest(true)
        }

        // Null room or user ids are passed as empty strings here, while the seat-tap path passes
        // them as they are.
        binding.imgHead.setOnClickListener {
            if(ClickThrottle.isDoubleClick()){
                return@setOnClickListener
            }
            val service = AutoService.loadAppModuleService()
            if (service != null) {
                service.voiceuserShow(
                    childFragmentManager,
                    roomId?:"",
                    userId2?:"",
                    false,
                    false,
                    true,
                    location = location
                )
            }
        }
    }

    /**
     * If the fragment is not resumed, the URL is only stored and waits for a later startPlayback
     * call, such as the one in onViewCreated when the player has no URL yet.
     */
    fun setPlayUrl(playUrl: String?) {
        this.playUrl = playUrl
        if (this.isResumed) {
            startPlayback()
        }
    }



    /**
     * Only a rejection for the current user has any effect; others' results are ignored.
     */
    override fun onApplyUser(userId: String?) {
        if (userId == UserSession.Accessor.userId){
            ToastUtils.showShort("申请被拒绝")
            setWatchingHost(false)
            updateSeatMute(false)

        }
    }

    /**
     * Leaving the RTC room puts the listener back on the pulled stream: seat state and background
     * are reset, the disconnect dialog gets joinTime, and the audience is refreshed.
     */
    override fun onRoomExited() {
        try{
            Logger.log("dsfdsfdsfsdfds", "on exit room.")
            // Skipped when the fragment has no activity or the activity is finishing, which also
            // keeps requireActivity from throwing.
            if (activity != null && !requireActivity().isFinishing ){
                setOnSeat(false)
                binding.root.setBackgroundResource(ResColor.voice_bg_normal_user)
                VoiceRoomDisconnectVoiceDialog.factory.show(childFragmentManager, joinTime)
                startPlayback()
                refreshRoomAudience()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Takes no arguments; the stream URL is supplied afterwards through setPlayUrl.
         */
        fun newInstance() = VoiceRoomWatchFragment()
    }

}
