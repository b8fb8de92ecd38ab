/*
 * Maps each VoiceRoomAction to one VoiceUserRepository call and, for most actions, sets one
 * VoiceRoomEvent as state once that call returns. Screens send actions through sendAction or
 * submit and read the events through collectEvents or collectIn, while handleIntent holds the
 * mapping itself. The view model keeps no fields of its own: each event carries what the screen
 * needs, taken from the intent or from the call's result.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import d.v.c.repository.VoiceUserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Seat applications, managers, follow and seat-mode actions of a voice room. */
class VoiceRoomControllerViewModel : BaseViewModel() {
    /**
     * sendAction and submit are two names for the same dispatch call.
     */
    fun sendAction(action: VoiceRoomAction) = dispatch(action)

    fun submit(action: VoiceRoomAction) = dispatch(action)

    /**
     * collectEvents and collectIn both pass the scope and collector to collectState unchanged.
     */
    fun collectEvents(scope: CoroutineScope, collector: FlowCollector<JetpackResult>) = collectState(scope, collector)

    fun collectIn(scope: CoroutineScope, collector: FlowCollector<JetpackResult>) = collectState(scope, collector)

    /**
     * InviteSeatAction and RemoveSpeakerAction set no event, because their result handlers are
     * empty. ManagerRemove and RemoveCloudRoomManagerIntent share one repository call and the
     * ManagerRemoved event, with roomId passed where the other passes vid. MuteAllSeats inverts
     * its flag: mute true calls setAudioEnabled(vid, false) and emits ToastMessage(false).
     */
    override fun handleIntent(intent: MVIIntent) {
        val repo = VoiceUserRepository
        // The parameter is typed MVIIntent, so an intent that is not a VoiceRoomAction matches no
        // branch and is ignored.
        when (intent) {
            is VoiceRoomAction.TakeSeat -> request({ repo.getAskForJoinList(intent.anchorName, intent.vid) },
                { setState(VoiceRoomEvent.ApplyListLoaded(it, intent.showDialog)) })
            is VoiceRoomAction.ApplyConnect -> request({ repo.inviteUser(intent.name, intent.anchorName, intent.vid, intent.index) },
                { setState(VoiceRoomEvent.SeatUserJoined(intent.name)) })
            is VoiceRoomAction.ApplyReject -> request({ repo.reportUserOperation(intent.anchorName, intent.vid, intent.index, intent.name) },
                { setState(VoiceRoomEvent.ConnectionErrorState(intent.name)) })
            is VoiceRoomAction.InviteSeatAction -> request({ repo.lockUserSeat(intent.anchorName, intent.vid, intent.index) }, {})
            is VoiceRoomAction.SeatPositionAction -> request({ repo.updateUserIndex(intent.anchorName, intent.vid, intent.index) },
                { setState(VoiceRoomEvent.LoadingState) })
            is VoiceRoomAction.RemoveSpeakerAction -> request({ repo.deleteUser(intent.anchorName, intent.name) }, {})
            is VoiceRoomAction.RefreshAction -> request({ repo.getRoomManagers() }, { setState(VoiceRoomEvent.ManagerListLoaded(it)) })
            is VoiceRoomAction.QueryFollowStatus -> request({ repo.getUserInfo(intent.name, intent.anchorName) },
                { setState(VoiceRoomEvent.FollowStatus(it)) })
            is VoiceRoomAction.Follow -> request({ repo.getFollowFriend(intent.name, intent.vid) }, { setState(VoiceRoomEvent.Followed) })
            is VoiceRoomAction.Unfollow -> request({ repo.checkFollowFriend(intent.name, intent.vid) }, { setState(VoiceRoomEvent.Unfollowed) })
            is VoiceRoomAction.ManagerAdd -> request({ repo.queryUserInRoom(intent.name, intent.vid) }, { setState(VoiceRoomEvent.RoomReset) })
            is VoiceRoomAction.ManagerRemove -> request({ repo.queryUserState(intent.name, intent.vid) },
                { setState(VoiceRoomEvent.ManagerRemoved(intent.name)) })
            is VoiceRoomAction.AutoWheatSet -> request({ repo.checkUserStatus(intent.status, intent.vid) }, { setState(VoiceRoomEvent.AutoWheatToggled) })
            is VoiceRoomAction.MuteAllSeats -> request({ repo.setAudioEnabled(intent.vid, !intent.mute) },
                { setState(VoiceRoomEvent.ToastMessage(!intent.mute)) })
            is VoiceRoomAction.RemoveCloudRoomManagerIntent -> request({ repo.queryUserState(intent.name, intent.roomId) },
                { setState(VoiceRoomEvent.ManagerRemoved(intent.name)) })
        }
    }
}
