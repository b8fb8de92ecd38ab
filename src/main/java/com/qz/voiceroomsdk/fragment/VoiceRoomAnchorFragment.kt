/*
 * Runs the anchor's side of a voice room. It wires the header buttons and seat taps to dialogs and
 * controller actions, and it reacts to view-model LiveData and controller events. Startup runs as
 * a chain: onViewCreated sets the user id and dispatches RefreshAction. Config then reaches
 * onConfigLoaded, which loads the room. The created room reaches onRoomCreated, which stores the
 * sign and CDN list and calls requestPublishCdn. That creates the RTC room, and a 200 result makes
 * startPublishing switch role and start pushing. The names list of users on stream is kept in step
 * by startPublishing, onUserEntered and onUserLeft, and onUserLeft hands it to VoiceRoomManager.
 */
package com.qz.voiceroomsdk.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.res2.ColorResId
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.LogUtil
import com.brivatix.ui.dialog.ConfirmDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity
import com.talteren.network.bean.voice.VoiceRoomManagerEntity
import com.qz.voiceroomsdk.bean.ConfiginfoBean
import com.qz.voiceroomsdk.bean.CreateRoomBean
import com.qz.voiceroomsdk.bean.PublishCdnList
import com.qz.voiceroomsdk.databinding.VsVoiceroomActivityMainBinding
import com.qz.voiceroomsdk.dialog.AvatarClickActionType
import com.qz.voiceroomsdk.dialog.VoiceRoomApplyConnectListDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomClickAvatarMoreActionDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomInviteFriendDialog
import com.qz.voiceroomsdk.dialog.VoiceRoomManagerListDialog
import com.qz.voiceroomsdk.fragment.base.BaseVoiceRoomFragement
import com.qz.voiceroomsdk.model.VoiceRoomAction
import com.qz.voiceroomsdk.model.VoiceRoomAudienceModel
import com.qz.voiceroomsdk.model.VoiceRoomControllerViewModel
import com.qz.voiceroomsdk.model.VoiceRoomEvent
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.utils.ClickThrottle
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomManager
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.AnchorDelegate
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService

/**
 * 主播视角房间中心
 */
class VoiceRoomAnchorFragment :
    BaseVoiceRoomFragement<VoiceRoomAudienceModel, VsVoiceroomActivityMainBinding>(),
    VoiceRoomApplyConnectListDialog.ApplyConnectListListener, BaseVoiceRoomFragement.AnchorOpeCallback,
    AnchorDelegate {

    private var userNameMap: MutableMap<String, String>? = null
    /**
     * Set to true by startPublishing once the RTC room reports success; nothing in this class sets
     * it back.
     */
    private var publishing: Boolean = false //是否在推流
    /**
     * Copied from the config in onConfigLoaded and passed to setPublishInfo and startPublish, so
     * it stays null if the room is created before any config arrives.
     */
    private var resolution: String? = null //标清高清

    private var handler: Handler? = null
    /**
     * Taken from the CreateRoomBean; a null list stops the publish chain in onRoomCreated.
     */
    private var publishCdnList: ArrayList<PublishCdnList>? = null


    /**
     * 配置信息返回
     */
    private fun onConfigLoaded(it: ConfiginfoBean) {
        // The app id is stored here because onRoomCreated later passes sdkAppId to setUserInfo.
        setSdkAppId(it.sdkAppId)
        // With a null roomId no room is loaded, but the resolution below is still stored.
        roomId?.let { it1 -> viewModel.loadRoom(it1)}
        resolution = it.resolution
    }

    /**
     * 开启房间
     */
    private fun onRoomCreated(it: CreateRoomBean) {
        // orEmpty gives setSign an empty string when the bean has no sign, while setUserInfo
        // receives the raw value.
        setSign(it?.sign.orEmpty())
        rtcService?.setUserInfo(sdkAppId, it?.userId, it.sign, it?.roomId)
        publishCdnList = it.publishCdnList
        // Returning here skips both setPublishInfo and requestPublishCdn, so no RTC room is
        // created without a CDN list.
        if (publishCdnList == null) {
            ToastUtils.showShort("推流地址有问题")
            return
        }
        publishCdnList?.let { list -> VoiceRoomManager.getInstance().setPublishInfo(list, resolution, userId) }
        // The list is non-null here because the null case returned above.
        requestPublishCdn(publishCdnList!!)
    }

    /**
     * 主持人头像点击，房间管理
     */
    private fun onImgHeadClick(view:View) {
        // Unlike the other click handlers, a throttled tap here also shows a toast instead of
        // returning silently.
        if (ClickThrottle.isDoubleClick()) {
            ToastUtils.showShort("点击太快啦")
            return
        }
        // The callback dismisses the dialog before acting on the chosen item.
        VoiceRoomClickAvatarMoreActionDialog.Launcher.showAnchorActionDialog(
            fragmentManager = childFragmentManager,
            title = "房间管理",
            isMuted = isHostMute(),
            isManager = isAllMute(),
            viewModel = controllerViewModel,
            itemClickCallback = { item, dialog ->
                dialog.dismiss()
                when (item.type) {
                    AvatarClickActionType.MUTE -> {
                        // Mutes the host's own microphone; UN_MUTE below calls the same method
                        // with false.
                        updateHostMute(true, true, userId)
                    }

                    AvatarClickActionType.UN_MUTE -> {
                        updateHostMute(false, true, userId)
                    }

                    AvatarClickActionType.INVITE_FRIEND -> {

                        // Inviting from the host header always targets seat index 1.
                        VoiceRoomInviteFriendDialog.show(
                            fragmentManager = childFragmentManager,
                            roomId = roomId,
                            currentUserId = userId,
                            isInviteToWheat = true,
                            seatIndex = 1,
                            seatList = seatEntities
                        )
                    }

                    AvatarClickActionType.MANAGE_ROOM_MANAGER -> {
                        showRoomManagerList()
                    }

                    AvatarClickActionType.ALL_MUTE -> {
                        // The labelled return exits only the item callback; isNoOneOnSeat has
                        // already shown its own toast.
                        if (isNoOneOnSeat()) return@showAnchorActionDialog
                        setAllMute(true)

                    }

                    AvatarClickActionType.UN_ALL_MUTE -> {
                        if (isNoOneOnSeat()) return@showAnchorActionDialog
                        setAllMute(false)
                    }

                    else -> {}
                }
            })
    }

    /**
     * 自动上麦/审核上麦
     */
    private fun onAutoWheatClick(view: View) {
        if (ClickThrottle.isDoubleClick()) return
        // The flag read now only chooses the prompt. On confirm it is read again and negated, so a
        // false flag gives nextFlag true and status 1. The stored flag is not changed here; it
        // flips when the AutoWheatToggled event arrives.
        val value = AppLocalConfig.getLiveCardFlag()
        ConfirmDialog(
            msg = if (value) "是否切换到自动上麦?" else "是否切换到审核上麦?",
            onConfirm = {
                val nextFlag = !AppLocalConfig.getLiveCardFlag()
                val status = if (nextFlag) 1 else 0
                controllerViewModel.dispatch(VoiceRoomAction.AutoWheatSet(status, roomId))
            }
        ).showDialog()
    }

    /**
     * 申请上麦
     */
    private fun onConnectionApplyClick(view: View) {
        if (ClickThrottle.isDoubleClick()) return
        // sendMicRequest comes from the base fragment.
        sendMicRequest(true)
    }

    /**
     * 控麦
     */
    private fun onControlWheatClick(view: View) {
        if (ClickThrottle.isDoubleClick()) return
        // The label uses defaultMute as it is when the dialog opens. The submitted MuteAllSeats
        // reads defaultMute again at confirm time. With names null or empty, only a toast is
        // shown.
        val value = defaultMute
        val label = if (value) "控麦?" else "解除控麦?"
        ConfirmDialog(
            msg = "是否切换到$label",
            onConfirm = {
                if (!names.isNullOrEmpty()) {
                    controllerViewModel.submit(VoiceRoomAction.MuteAllSeats(roomId, defaultMute))
                } else {
                    ToastUtils.showShort("麦上没人，不能控麦")
                }
            }
        ).showDialog()
    }

    private fun startPublishing(publishCdnList: ArrayList<PublishCdnList>) {
        // Order of steps: mark publishing, switch role by roomLevel, sync the user, add our own id
        // to names without duplicating it, enable the black stream, then start the CDN push with
        // the stored resolution.
        publishing = true
        rtcService?.switchRole(roomLevel)
        viewModel.syncRoomUser(roomId, userId)
        if(!names.contains(userId)){
            userId?.let { names.add(it) }
        }
        VoiceRoomTRTCService.getInstance().enableBlackStream(true)
        rtcService?.startPublish(publishCdnList,true,resolution,userId)
    }
    /**
     * 管理员管理
     */
    private fun showRoomManagerList() {
        // An empty list only shows a toast. Removing a manager just dispatches ManagerRemove; the
        // local list is pruned when the ManagerRemoved event comes back.
        if (managers.isEmpty()) {
            ToastUtils.showShort("还没有房管哦～")
            return
        }

        VoiceRoomManagerListDialog.show(childFragmentManager, managers) { manager ->
            controllerViewModel.dispatch(VoiceRoomAction.ManagerRemove(manager.name,roomId))
        }
    }

    override fun onApplyConnect(askForJoinVoiceRoomEntity: AskForJoinVoiceRoomEntity) {
        // Accepting dispatches the applicant's name, our userId, roomId and the requested seat
        // index, falling back to 6 when the entity has none.
        controllerViewModel.dispatch(VoiceRoomAction.ApplyConnect(askForJoinVoiceRoomEntity.name,userId,roomId, askForJoinVoiceRoomEntity.index?:6))
    }

    override fun onApplyConnectReject(askForJoinVoiceRoomEntity: AskForJoinVoiceRoomEntity) {
        // Rejecting sends the same fields, with the same fallback index, as an ApplyReject action.
        controllerViewModel.dispatch(VoiceRoomAction.ApplyReject(askForJoinVoiceRoomEntity.name,userId,roomId, askForJoinVoiceRoomEntity.index?:6))
    }
    override fun onUserLeft(userId: String?, index: Int) {
        LogUtil.log(logTag, "NoticeRemoteUserLeaveRoom userId = $userId")
        // The leaving user is dropped from names, and the remaining names are logged.
        if(names.contains(userId)){
            names.remove(userId)
        }
        names.forEach {
            LogUtil.log(logTag, "NoticeRemoteUserLeaveRoom mUpWheatUsers userId = $it")
        }
        // An SEI change message is built only for a non-null userId. The updated names list is
        // still published to VoiceRoomManager either way, and the base onSeatUserLeft runs last.
        val message =
            userId?.let { SEIMessageManager.encodeOutChange(it) }
        VoiceRoomManager.getInstance().publishToUsers(names)
        if (message != null) {
            sendSEIMessage(message)
        }
        onSeatUserLeft(userId)
    }

    override fun onUserEntered(userId: String?) {
        LogUtil.log(logTag, "NoticeRemoteUserenterRoom userId = $userId")
        // Entering only adds the id to names; unlike onUserLeft, nothing is published here.
        if(!names.contains(userId)){
            userId?.let { names.add(it) }
        }
    }

    /**
     * 座位点击
     */
    override fun onItemClick(headView:ImageView,position: Int) {
        if (ClickThrottle.isDoubleClick()) return
        try {
            // location is filled with the head view's screen position, then both coordinates are
            // moved by half the view width. For example, (100, 400) with width 80 becomes (140,
            // 440).
            headView.getLocationOnScreen(location);
            location[0] = location[0] + headView.width / 2;
            location[1] = location[1] + headView.width / 2;
            // A null seat list or an out-of-range position throws here, and the catch below just
            // prints the stack trace.
            val seat = seatEntities!![position]
            // An occupied seat opens the manager action dialog for that seat's user. An empty seat
            // opens the invite dialog with seatIndex position + 1, so position 0 invites to seat
            // 1.
            if (seat.isUsed) {
                VoiceRoomClickAvatarMoreActionDialog.Launcher.showManagerActionDialog(
                    fragmentManager = childFragmentManager,
                    userId = seat.userId,
                    targetId = roomId,
                    title = "对${seat.nickname}",
                    isMuted = seat.isUserMute,
                    isManager = isManager(seat.userId),
                    viewModel = controllerViewModel,
                    itemClickCallback = { item, dialog ->
                        dialog.dismiss()
                        when (item.type) {
                            AvatarClickActionType.MUTE -> {
                                // The outer userId, our own, is passed as the operator, and
                                // seat.userId as the target.
                                viewModel.setSeatMute(
                                    userId,
                                    true,
                                    seat.userId,
                                    roomId
                                )
                            }

                            AvatarClickActionType.UN_MUTE -> {
                                viewModel.setSeatMute(
                                    userId,
                                    false,
                                    seat.userId,
                                    roomId
                                )
                            }

                            AvatarClickActionType.KICK_OUT_ROOM -> {
                                viewModel.kickUser(userId,seat.userId, roomId)
                            }

                            AvatarClickActionType.USER_INFORMATION -> {
                                // This local shadows the fragment's userId with the seat
                                // occupant's id.
                                val userId = seat.userId
                                if (userId != null) {
                                    AutoService.loadAppModuleService()?.userShow(childFragmentManager, userId, false, seat.liveStealth)
                                }
                            }


                            AvatarClickActionType.SEND_GIFT -> {
                                sendGiftInCloudRoom()
                            }

                            AvatarClickActionType.MANAGE_ROOM_MANAGER -> showRoomManagerList()
                            else -> {}
                        }
                    },
                    refreshVoiceRoomManagerCallback = {
                        controllerViewModel.dispatch(VoiceRoomAction.RefreshAction)
                    }
                )
            } else {
                VoiceRoomInviteFriendDialog.show(
                    fragmentManager = childFragmentManager,
                    roomId = roomId!!,
                    currentUserId = userId,
                    isInviteToWheat = true,
                    seatIndex = position + 1,
                    seatList = seatEntities
                )
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }



    fun isNoOneOnSeat(): Boolean {
        // A null seat list also gives null here, so both null and no used seats count as empty.
        val usedSeats = seatEntities?.filter { it.isUsed }
        if (usedSeats.isNullOrEmpty()) {
            ToastUtils.showShort("麦上没人，不能禁言")
            return true
        }
        return false
    }

    override fun setupListeners() {
        super.setupListeners()
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.configData.observe(viewLifecycleOwner, Observer { onConfigLoaded(it) })
        viewModel.createRoomData.observe(viewLifecycleOwner, Observer { onRoomCreated(it) })
        controllerViewModel.collectEvents(viewLifecycleOwner.lifecycleScope){
                event->
            when(event){
                is VoiceRoomEvent.ApplyListLoaded->{
                    // The event list is cast to ArrayList before storing. Applicants who already
                    // hold a seat are then removed, and the dialog opens only when the event asks
                    // for it.
                    setAskForJoinList(event.list as ArrayList<AskForJoinVoiceRoomEntity>)
                    seatEntities?.forEach { item -> removeAskForJoin(item.userId) }
                    if (event.shouldShowDialog) {
                        VoiceRoomApplyConnectListDialog.show(childFragmentManager, askForJoinList, this@VoiceRoomAnchorFragment)
                    }
                }
                is VoiceRoomEvent.AutoWheatToggled->{
                    // Flips the stored flag and then labels the button from the new value, with
                    // the same mapping onViewCreated uses.
                    AppLocalConfig.setLiveCardFlag(!AppLocalConfig.getLiveCardFlag())
                    if(AppLocalConfig.getLiveCardFlag()){
                        binding.ivAutoWheat.text="审核上麦"
                    }else{
                        binding.ivAutoWheat.text="自动上麦"
                    }
                }
                is VoiceRoomEvent.ManagerListLoaded->{
                    managers.clear()
                    // Our own entry is filtered out before the list replaces managers.
                    // setControlEnabled then follows isManager(userId) against the replaced list.
                    val filteredList = event.list?.filter { it.name != userId } as ArrayList<VoiceRoomManagerEntity>
                    managers.addAll(filteredList)
                    setControlEnabled(isManager(userId))
                }
                is VoiceRoomEvent.RoomReset->{
                    controllerViewModel.dispatch(VoiceRoomAction.RefreshAction)
                }
                is VoiceRoomEvent.ManagerRemoved->{
                    // Finds the last manager whose name equals a non-empty event name and removes
                    // it; with no match, managers is unchanged.
                    var role :VoiceRoomManagerEntity?=null
                    managers.forEach {
                        if (!event.name.isNullOrEmpty() && it.name == event.name) {
                            role=it
                        }
                    }
                    role?.let {
                        managers.remove(it)
                    }
                }
                is VoiceRoomEvent.SeatUserJoined->{
                    removeAskForJoin(event.userId)
                }
                is VoiceRoomEvent.ConnectionErrorState->{
                    removeAskForJoin(event.userId)
                }
                is VoiceRoomEvent.ToastMessage->{
                    // The event's enabled value drives the control-wheat button.
                    updateControlWheatButton(event.enabled)
                }
            }
        }
    }
    /**
     * 申请推流
     */
    fun requestPublishCdn(publishCdnList: ArrayList<PublishCdnList>) {
        // Nothing happens with a null roomId. Otherwise the createRoom callback hands code and
        // message to onPublishResult.
        roomId?.let { roomId ->
            rtcService?.createRoom(roomId) { code, message ->
                onPublishResult(publishCdnList, code,message)
            }
        }
    }
    override fun setupContentView() {
        // Each button delegates to its private handler, which applies its own throttling.
        binding.ivManagerMute.setOnClickListener {
            onManagerMuteClick(it)
        }
        binding.ivAutoWheat.setOnClickListener {
            onAutoWheatClick(it)
        }

        binding.ivConnectionApply.setOnClickListener {
            onConnectionApplyClick(it)
        }
        binding.tvControlWheat.setOnClickListener {
            onControlWheatClick(it)
        }

        binding.imgHead.setOnClickListener {
            onImgHeadClick(it)
        }
    }
    private fun onManagerMuteClick(view: View) {

    }

    override fun onAnchorStart() {

    }
    /**
     * 推流返回
     */
    private fun onPublishResult(publishCdnList: ArrayList<PublishCdnList>, code: Int, message:String?) {
        // Only code 200 starts publishing. Any other code, and the message, are ignored.
        if (code == 200) {
            startPublishing(publishCdnList)
        }
    }
    companion object Factory {
        /**
         * JvmStatic lets Java callers use VoiceRoomAnchorFragment.newInstance() directly.
         */
        @JvmStatic
        fun newInstance(): VoiceRoomAnchorFragment {
            return VoiceRoomAnchorFragment()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userNameMap = HashMap()
        handler = Handler()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundResource(ColorResId.voice_bg_room)
            // The double-bang throws if the session has no user id.
            viewModel.setUserId(UserSession.getUserId()!!)
        binding.ivAutoWheat.visibility=View.VISIBLE
        binding.ivConnectionApply.visibility=View.VISIBLE
        binding.tvControlWheat.visibility=View.VISIBLE
        // Sets the initial label from the stored flag: true shows the review label and false shows
        // the auto label.
        if(AppLocalConfig.getLiveCardFlag()){
            binding.ivAutoWheat.text="审核上麦"
        }else{
            binding.ivAutoWheat.text="自动上麦"
        }
        // A refresh is dispatched first. The fragment then registers as the base anchor callback
        // and as the TRTC service's anchor delegate, so their callbacks reach this class.
        controllerViewModel.dispatch(VoiceRoomAction.RefreshAction)
        setAnchorCallback(this)
        VoiceRoomTRTCService.getInstance().setAnchorDelegate(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
