/*
 * Turns each room intent into a request and then into a screen state. The base class handles the
 * intent first. The type is then matched, and request gets three parts: a call built from the
 * intent's fields, a success step that mostly posts a VoiceRoomState through setState, and a
 * failure step. The failure step is a named handler, an empty lambda, or a lambda that posts a
 * fallback state. Several success states are built from the intent's own values rather than the
 * reply.
 */
package com.qz.voiceroomsdk.model

import com.brivatix.common.util.LogUtil
import com.qz.voiceroomsdk.model.RoomIntent.*
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

/**
 * Keeps no fields of its own. Results reach the screen through the inherited setState or through
 * handler objects, two of which are given this view model.
 */
class CloudListenControllerViewModel : BaseViewModel() {
    /**
     * Runs the base handling first, then routes by intent type: each intent runs its request
     * (the model/ request functions) and posts the state the room screen waits for.
     */
    override fun handleIntent(intent: MVIIntent) {
        // Runs before the when, so the base handling of every intent, matched below or not, is
        // invoked before any request for it starts.
        super.handleIntent(intent)
        // There is no else branch, so an intent of any other type gets only the base handling.
        // Branches whose third argument is {} post nothing on failure. For example,
        // AcceptJoinCloudRoom posts intent.entity?.user?.name, which is null when either entity or
        // user is null. EnterRoomFail and ChangeSeat hand their handler Unit when the result is
        // null. BuySoundLightCicle and FollowUser skip their success step entirely on a null
        // result.
        when (intent) {
            is GetSdkConfigInfo -> request({ getSdkConfigInfo(intent) }, { setState(VoiceRoomState.SdkConfigState(it)) }, {})
            is EnterCloudRoom -> request({ enterCloudRoom(intent) }, { setState(VoiceRoomState.EnterRoomState(it)) }, EnterCloudRoomErrorHandler)
            is CreateCloudRoom -> request({ createCloudRoomRequest(intent) }, { setState(VoiceRoomState.CreateRoomState(it)) }, createCloudRoomErrorHandler)
            is GetCloudRoomInfo -> request({ getCloudRoomInfo(intent) }, { setState(VoiceRoomState.RoomInfoState(it, intent.infoBean)) }, {})
            is GetBusinessCloudRoomInfo -> request({ getBusinessCloudRoomInfo(intent) },
                { setState(VoiceRoomState.BusinessRoomInfoState(it)) }, GetBusinessCloudRoomInfoErrorHandler)
            is ApplyList -> request({ getCloudRoomInviteList(intent) }, { setState(VoiceRoomState.ApplyListState(it, intent.showDialog)) }, {})
            is AcceptJoinCloudRoom -> request({ acceptJoinCloudRoomRequest(intent) },
                { setState(VoiceRoomState.CloudRoomAgreeAddState(intent.entity?.user?.name)) }, acceptJoinCloudRoomErrorHandler)
            is RejectJoinCloudRoomIntent -> request({ rejectJoinCloudRoom(intent) },
                { setState(VoiceRoomState.CloudRoomRejectAddState(intent.entity?.user?.name)) }, RejectJoinCloudRoomError)
            is CancelJoinCloudRoom -> request({ cancelJoinCloudRoomRequest(intent) }, { setState(VoiceRoomState.EmptyStateB) }, cancelJoinCloudRoomErrorHandler)
            is LeaveWheatIntent -> request({ leaveWheat(intent) }, { setState(VoiceRoomState.LeaveWheatState(intent.userId)) }, LeaveWheatError)
            is HostWheatIntent -> request({ hostControlWheat(intent) }, { setState(VoiceRoomState.ControlWheatState(intent.isEnableAudio)) }, HostControlWheatError)
            is MuteSoundIntent -> request({ muteSound(intent) }, { setState(VoiceRoomState.MuteSoundState(intent.mute, intent.name)) }, MuteSoundError)
            is AllUserMuteSound -> request({ updateAllUserMuteState(intent) }, { setState(VoiceRoomState.AllUserMuteState(intent.mute)) },
                UpdateAllUserMuteStateErrorHandler)
            is GenerateSign -> request({ generateSign(intent) }, { setState(VoiceRoomState.GenerateSignState(it, intent.isAnchor)) }, GenerateSignErrorHandler)
            is EnterRoomSuccess -> request({ enterRoomSuccess(intent) }, {
                // The state carries the intent's autoOrExamine value, not anything from the reply.
                setState(VoiceRoomState.EnterRoomSuccessState(intent.autoOrExamine))
                // Logged after setState, so this line appears only once the success state has been
                // posted.
                LogUtil.log("BaseVoiceRoomFragement", "555555555")
            }, EnterRoomSuccessErrorHandler)
            is EnterRoomFail -> request({ enterRoomFail(intent) }, { EnterRoomFailResultHandler(it ?: Unit) }, EnterRoomFailErrorHandler)
            is CloudRoomManagerList -> request({ getCloudRoomManagerList(intent) }, { setState(VoiceRoomState.CloudRoomManagerListState(it)) }, {
                // On failure an empty list is still posted, so the screen gets a manager list
                // state with zero entries instead of none.
                setState(VoiceRoomState.CloudRoomManagerListState(ArrayList()))
            })
            is CloudChangeMicMode -> request({ changeMicModeRequest(intent) }, { setState(VoiceRoomState.ChangeModeSuccessState(intent.isCheck)) }, {
                // On failure the opposite of the requested mode is posted. If isCheck was true,
                // the state gets false, which puts the mode back to what it was before the
                // request.
                setState(VoiceRoomState.ChangeModeSuccessState(!intent.isCheck))
            })
            is ChangeSeat -> request({ changeSeatRequest(intent) }, { changeSeatSuccessHandler(it ?: Unit) }, changeSeatErrorHandler)
            is StartCloud -> request({ starCloud(intent) }, { setState(VoiceRoomState.StartCloudState(it)) }, StarCloudErrorHandler)
            is StartUpWheat -> request({ startUpWheat(intent) },
                { setState(VoiceRoomState.StartApplyOrAutoWheatState(it.takeSeatReview, intent.seatIndex, it.id)) }, StartUpWheatErrorHandler)
            is SoundLightCicle -> request({ getSoudLightCicle() }, { setState(VoiceRoomState.SoundLightListState(intent.userHead ?: "", it)) }, {})
            is ChooseSoundLightCicle -> request({ getChooseSoudLightCicle(intent) }, { setState(VoiceRoomState.CurrentUserSoundLightState(it)) }, {})
            is BuySoundLightCicle -> request({ getBuySoudLightCicle(intent) }, { it?.let(BuySoundLightCicleResultHandler) }, BuySoundLightCicleErrorHandler)
            is GetUserInfo -> request({ getUserInfo(intent) }, { setState(VoiceRoomState.AcceptUserInfoState(it)) }, GetUserInfoError)
            is FollowUser -> request({ followUser(intent) }, { it?.let { f -> setState(VoiceRoomState.FollowUserSuccessState(f)) } }, FollowUserErrorHandler)
            is UnfollowUser -> request({ unfollowUser(intent) }, { setState(VoiceRoomState.UnfollowUserSuccessState(it)) }, UnfollowUserErrorHandler)
            is AddVoiceRoomManager -> request({ addVoiceRoomManagerRequest(intent) }, { setState(VoiceRoomState.AddVoiceRoomManagerState) }, addVoiceRoomManagerErrorHandler)
            is RemoveVoiceRoomManager -> request({ removeVoiceRoomManager(intent) },
                { setState(VoiceRoomState.RemoveVoiceRoomManagerState(intent.name)) }, RemoveVoiceRoomManagerErrorHandler)
            is CloudRoomIntent.AddCloudRoomManagerIntent -> request({ addCloudRoomManagerRequest(intent) },
                { addCloudRoomManagerSuccessHandler(this)(it ?: Unit) }, addCloudRoomManagerErrorHandler)
            is VoiceRoomAction.RemoveCloudRoomManagerIntent -> request({ removeCloudRoomManager(intent) },
                RemoveCloudRoomManagerSuccess(this, intent), RemoveCloudRoomManagerError)
            is UpBizCore -> request({ getStsUpBizCore(intent) }, { setState(VoiceRoomState.EmptyStateD) }, {})
            is PullStreamIntent -> request({ pullStream(intent) }, { setState(VoiceRoomState.PullSteamSuccessState(it.playUrl)) }, PullStreamError)
            is InviteUpHostWheatIntent -> request({ inviteUpHostWheat(intent) }, { setState(VoiceRoomState.InviteUpHostWheatState(it)) }, InviteUpHostWheatError)
            is UpdateIntentStatus -> request({ updateInviteStatus(intent) }, { setState(VoiceRoomState.UpdateInviteStatusState(it)) },
                UpdateInviteStatusErrorHandler)
        }
    }
}
