package com.qz.voiceroomsdk.model

import com.brivatix.common.util.LogUtil
import com.qz.voiceroomsdk.model.RoomIntent.*
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import com.obtavo.datalayer_public_related.net.jetpack.requestNoCheck

class CloudListenControllerViewModel : BaseViewModel() {
    /**
     * Runs the base handling first, then routes by intent type. Intents not listed here get only
     * the base handling, since the when has no else branch.
     */
    override fun g(intent: MVIIntent) {
        super.g(intent)
        when (intent) {
            is GetSdkConfigInfo-> {
                getSdkConfigInfo(intent)
            }
            is EnterCloudRoom->{
                enterCloudRoom(intent)
            }
            is CreateCloudRoom->{
                createCloudRoom(intent)
            }
            is GetCloudRoomInfo->{
                getCloudRoomInfo(intent)
            }
            is GetBusinessCloudRoomInfo->{
                getBusinessCloudRoomInfo(intent)
            }
            is ApplyList->{
                getCloudRoomInviteList(intent)
            }
            is AcceptJoinCloudRoom->{
                acceptJoinCloudRoom(intent)
            }
            is RejectJoinCloudRoom->{
                rejectJoinCloudRoom(intent)
            }
            is LeaveWheat->{
                leaveWheat(intent)
            }
            is ControlWheat->{
                hostControlWheat(intent)
            }
            is MuteSound->{
                muteSound(intent)
            }
            is AllUserMuteSound->{
                updateAllUserMuteState(intent)
            }
            is GenerateSign->{
                generateSign(intent)
            }
            is EnterRoomSuccess->{
                enterRoomSuccess(intent)
            }
            is EnterRoomFail->{
                enterRoomFail(intent)
            }
            is CloudRoomManagerList->{
                getCloudRoomManagerList(intent)
            }
            is CloudChangeMicMode->{
                changeMicMode(intent)
            }
            is ChangeSeat->{
                changeSeat(intent)
            }
            is StartCloud->{
                starCloud(intent)
            }
            is StartUpWheat->{
                startUpWheat(intent)
            }
            is CancelJoinCloudRoom->{
                cancelJoinCloudRoom(intent)
            }
            is SoundLightCicle->{
                getSoudLightCicle(intent)
            }
            is ChooseSoundLightCicle->{
                getChooseSoudLightCicle(intent)
            }
            is BuySoundLightCicle->{
                getBuySoudLightCicle(intent)
            }
            is GetUserInfo->{
                getUserInfo(intent)
            }
            is FollowUser->{
                followUser(intent)
            }
            is UnfollowUser->{
                unfollowUser(intent)
            }
            is AddVoiceRoomManager->{
                addVoiceRoomManager(intent)
            }
            is RemoveVoiceRoomManager->{
                removeVoiceRoomManager(intent)
            }
            is GetStsUpBizCore->{
                getStsUpBizCore(intent)
            }
            is PullStream->{
                pullStream(intent)
            }
            is InviteUpHostWheat->{
                inviteUpHostWheat(intent)
            }
            is UpdateIntentStatus->{
                updateInviteStatus(intent)
            }

        }
    }



    private fun getSdkConfigInfo(info:GetSdkConfigInfo) = request({mRepository.getPublicConfiginfo()}, {
        setState(VoiceRoomState.SdkConfigState(it)) }, {})

    private fun enterCloudRoom(info:EnterCloudRoom) = request({mRepository.enterCloudRoom(info.token)}, {
        setState(VoiceRoomState.EnterRoomState(it)) }, {})

    private fun createCloudRoom(info:RoomIntent.CreateCloudRoom) = request({mRepository.createCloudRoom(info.name,info.announcement)}, {
        setState(VoiceRoomState.CreateRoomState(it)) }, {})

    /**
     * No repository call is made here; the state is built only from the intent's autoOrExamine.
     */
    fun enterRoomSuccess(info:EnterRoomSuccess) =request({null}, {
        setState(VoiceRoomState.EnterRoomSuccessState(info.autoOrExamine))
        LogUtil.log("BaseVoiceRoomFragement","555555555")
    }, {})


    fun generateSign(info:GenerateSign) = request({mRepository.generateSign()}, {
        setState(VoiceRoomState.GenerateSignState(it,info.autoOrExamine)) }, {})

    // On failure the previous mode is reported back
    private fun changeMicMode(info:CloudChangeMicMode) = request({mRepository.changeMicMode(info.check,info.roomId)}, {
        // Both outcomes emit ChangeModeSuccessState, so observers can only tell a failure by the
        // flipped value, not by the state type.
        setState(VoiceRoomState.ChangeModeSuccessState(info.check)) }, {
        setState(VoiceRoomState.ChangeModeSuccessState(!info.check))
    })

    /**
     * Success emits no state; observers learn nothing from this call.
     */
    private fun changeSeat(info:ChangeSeat) = request({mRepository.changeSeat(info.past,info.target,info.roomId)}, {
        }, {})

    fun starCloud(info:StartCloud) = request({mRepository.starCloud(info.hostUserId)}, {
            setState(VoiceRoomState.StartCloudState(it))
    }, {})

    fun startUpWheat(info:StartUpWheat) = request({mRepository.startUpWheat(info.hostUserId,info.inviteUserId,info.locationId,info.place)}, {
        // The review flag and id come from the response, but the user id comes from the intent's
        // userId, not inviteUserId.
        setState(VoiceRoomState.StartApplyOrAutoWheatState(it.takeSeatReview,info.userId,it.id)) }, {})


    private fun getCloudRoomInfo(info:GetCloudRoomInfo) = request({mRepository.getCloudRoomInfo(info.id)}, {
        // The requested id is passed along with the result, so observers can match the response to
        // the room they asked for.
        setState(VoiceRoomState.RoomInfoState(it,info.id)) }, {})

    private fun getBusinessCloudRoomInfo(info:GetBusinessCloudRoomInfo) = request({mRepository.getBusinessAndCloudRoomInfo(info.id,info.type)}, {
        setState(VoiceRoomState.BusinessRoomInfoState(it)) }, {})

    private fun cancelJoinCloudRoom(info:CancelJoinCloudRoom) = request({mRepository.cancelJoinCloudRoom(info.hostUserId,info.userId)}, {
        // Success is signalled by a shared empty state that carries no data.
        setState(VoiceRoomState.EmptyStateB)
    }, {})

    private fun pullStream(info:PullStream) = request({mRepository.pullStream(info.id)}, {
        setState(VoiceRoomState.PullSteamSuccessState(it.playUrl)) }, {})

    /**
     * A missing user head is passed on as an empty string, so the state never holds null there.
     */
    fun getSoudLightCicle(info:SoundLightCicle) = request({mRepository.getSoundLightCicles(null,GSON_INT)}, {
        setState(VoiceRoomState.SoundLightListState(info.userHead ?: "",it)) }, {})


    fun getChooseSoudLightCicle(info:ChooseSoundLightCicle) = request({mRepository.getChooseSoundLightCircles()}, {
        setState(VoiceRoomState.CurrentUserSoundLightState(it)) }, {})

    /**
     * As with changeSeat, nothing is emitted on either outcome.
     */
    fun getBuySoudLightCicle(info:BuySoundLightCicle) = request({mRepository.buySoundLightCicles(info.id)}, {
    }, {})

    private fun getUserInfo(info:GetUserInfo) = request({mRepository.getUserInfo(info.id)}, {
        setState(VoiceRoomState.AcceptUserInfoState(it)) }, {})

    private fun followUser(info:FollowUser) = request({mRepository.followUser(info.userId)}, {
        setState(VoiceRoomState.FollowUserSuccessState(it)) }, {})

    private fun unfollowUser(info:UnfollowUser) = request({mRepository.unfollowUser(info.userId)}, {
        setState(VoiceRoomState.UnfollowUserSuccessState(it))
    }, {})

    private fun getCloudRoomManagerList(info: CloudRoomManagerList)=request({mRepository.getCloudRoomManagerList(info.id)},{
        setState(VoiceRoomState.CloudRoomManagerListState(it))
    },{
        // On failure an empty list is still emitted, so observers always receive a list to render.
        setState(VoiceRoomState.CloudRoomManagerListState(ArrayList()))
    })


    private fun leaveWheat(info: LeaveWheat)=request({mRepository.leaveWheat(info.hostUserId,info.userId)},{
        // The state carries the requested user id, not anything from the response.
        setState(VoiceRoomState.LeaveWheatState(info.userId))
    },{})

    private fun hostControlWheat(info: ControlWheat)=request({mRepository.controlWheat(info.hostUserId,info.userId,info.isEnableAudio)},{
        // The emitted flag echoes the request rather than a value returned by the server.
        setState(VoiceRoomState.ControlWheatState(info.isEnableAudio))
    },{})

    private fun muteSound(info: MuteSound)=request({mRepository.muteSound(info.name,
        info.mute)},{
        // Both fields come from the intent, so the state reflects what was asked for.
        setState(VoiceRoomState.MuteSoundState(info.mute,info.name))
    },{})

    /**
     * Unlike the rest, this goes through requestNoCheck. The flag is inverted for the repository:
     * mute = true is sent as 0 and false as 1. The emitted state keeps the original boolean.
     */
    fun updateAllUserMuteState(info:AllUserMuteSound)=requestNoCheck({mRepository.updateAllUserMuteState(info.id,if(info.mute) 0 else 1)},{
        setState(VoiceRoomState.AllUserMuteState(info.mute))
    },{})

    private fun getCloudRoomInviteList(info: ApplyList)=request({mRepository.getCloudRoomManagerInvite(info.roomId)},{
        // The click callback from the intent is handed through untouched with the list.
        setState(VoiceRoomState.ApplyListState(it,info.onClick))
    },{})

    private fun acceptJoinCloudRoom(info: AcceptJoinCloudRoom)=request({mRepository.acceptJoinCloudRoom(info.entity)},{
        // The name is null when the entity or its user is null; the state must accept that.
        setState(VoiceRoomState.CloudRoomAgreeAddState(info.entity?.user?.name))
    },{})

    private fun rejectJoinCloudRoom(info: RejectJoinCloudRoom)=request({mRepository.rejectJoinCloudRoom(info.entity)},{
        // Same null rule as the accept path: a missing entity or user gives a null name.
        setState(VoiceRoomState.CloudRoomRejectAddState(info.entity?.user?.name))
    },{})

    private fun addVoiceRoomManager(info: AddVoiceRoomManager)=request({mRepository.addVoiceRoomManager(info.hostUserId,info.userId)},{
        setState(VoiceRoomState.EmptyStateC)
    },{})

    private fun removeVoiceRoomManager(info: RemoveVoiceRoomManager)=request({mRepository.removeVoiceRoomManager(info.hostUserId,info.userId)},{
        setState(VoiceRoomState.RemoveVoiceRoomManagerState(info.name))
    },{})

    private fun getStsUpBizCore(info: GetStsUpBizCore)=request({mRepository.getStsUpBuzCore(info.id,PublicUtil.getFileNamePrefix(),"0",0)},{
        setState(VoiceRoomState.EmptyStateD)
    },{})

    private fun inviteUpHostWheat(info:InviteUpHostWheat)=request({mRepository.inviteUpHostWheat(info.hostUserId,info.userId,info.locationId,info.place,info.locationType,info.userIdGroup)},{
        setState(VoiceRoomState.InviteUpHostWheatState(it))
    },{})

    private fun updateInviteStatus(info: UpdateIntentStatus)=request({mRepository.updateInviteStatus(info.gson)},{
        setState(VoiceRoomState.UpdateInviteStatusState(it))
    },{})

    /**
     * Result and failure are both dropped, so no state is emitted for a failed entry.
     */
    fun enterRoomFail(info:EnterRoomFail) = request({mRepository.pullStream(0)}, {
    }, {})

}
