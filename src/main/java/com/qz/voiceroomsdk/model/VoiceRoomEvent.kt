/*
 * Events that VoiceRoomControllerViewModel sets as state after its repository calls return, one
 * type per outcome.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity
import com.talteren.network.bean.voice.VoiceRoomManagerEntity
import com.talteren.network.response.UserInfoEntity

/** Results of [VoiceRoomAction]s. */
sealed class VoiceRoomEvent : JetpackResult() {
    /**
     * Set after a SeatPositionAction call returns.
     */
    object LoadingState : VoiceRoomEvent()
    /**
     * From TakeSeat; shouldShowDialog is TakeSeat's showDialog, copied unchanged.
     */
    data class ApplyListLoaded(val list: List<AskForJoinVoiceRoomEntity>, val shouldShowDialog: Boolean) : VoiceRoomEvent()
    object AutoWheatToggled : VoiceRoomEvent()
    /**
     * From RefreshAction; the list may be null.
     */
    data class ManagerListLoaded(val list: List<VoiceRoomManagerEntity>?) : VoiceRoomEvent()
    /** A manager was added: screens reload their state. */
    object RoomReset : VoiceRoomEvent()
    /**
     * From ManagerRemove or RemoveCloudRoomManagerIntent, carrying the intent's name.
     */
    data class ManagerRemoved(val name: String?) : VoiceRoomEvent()
    /**
     * From ApplyConnect; userId holds the applicant's name.
     */
    data class SeatUserJoined(val userId: String?) : VoiceRoomEvent()
    /**
     * From ApplyReject, also carrying the intent's name.
     */
    data class ConnectionErrorState(val userId: String?) : VoiceRoomEvent()
    /** Mic control of all seats is now [enabled]. */
    data class ToastMessage(val enabled: Boolean) : VoiceRoomEvent()
    data class FollowStatus(val data: UserInfoEntity) : VoiceRoomEvent()
    object Followed : VoiceRoomEvent()
    object Unfollowed : VoiceRoomEvent()
}
