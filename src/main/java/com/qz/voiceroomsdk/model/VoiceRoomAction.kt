package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

/** What the voice-room screens ask of [VoiceRoomControllerViewModel]. */
sealed class VoiceRoomAction : MVIIntent {
    /** Load the seat applications of the room; [showDialog] opens the list when loaded. */
    data class TakeSeat(val anchorName: String?, val vid: String?, val showDialog: Boolean) : VoiceRoomAction()
    /** Accept [name]'s application for seat [index]. */
    data class ApplyConnect(val name: String?, val anchorName: String?, val vid: String?, val index: Int) : VoiceRoomAction()
    /** Refuse [name]'s application. */
    data class ApplyReject(val name: String?, val anchorName: String?, val vid: String?, val index: Int) : VoiceRoomAction()
    /** Invite a friend to seat [index]. */
    data class InviteSeatAction(val anchorName: String?, val vid: String?, val index: Int) : VoiceRoomAction()
    /** The seated user moves to seat [index]. */
    data class SeatPositionAction(val anchorName: String?, val vid: String?, val index: Int) : VoiceRoomAction()
    /** [name] leaves seat [seatIndex]. */
    data class RemoveSpeakerAction(val anchorName: String?, val vid: String?, val seatIndex: Int, val name: String?) : VoiceRoomAction()
    /** Reload the room managers. */
    object RefreshAction : VoiceRoomAction()
    data class QueryFollowStatus(val name: String?, val anchorName: String?) : VoiceRoomAction()
    data class Follow(val name: String?, val vid: String?) : VoiceRoomAction()
    data class Unfollow(val name: String?, val vid: String?) : VoiceRoomAction()
    data class ManagerAdd(val name: String?, val vid: String?) : VoiceRoomAction()
    data class ManagerRemove(val name: String?, val vid: String?) : VoiceRoomAction()
    /** Seats by review ([status] 1) or automatic (0). */
    data class AutoWheatSet(val status: Int, val vid: String?) : VoiceRoomAction()
    /** Control the mic of all seats ([mute] true) or release it. */
    data class MuteAllSeats(val vid: String?, val mute: Boolean) : VoiceRoomAction()
    /** Cloud room: [name] stops being a manager of [roomId]. */
    data class RemoveCloudRoomManagerIntent(val name: String?, val roomId: String?) : VoiceRoomAction()
}
