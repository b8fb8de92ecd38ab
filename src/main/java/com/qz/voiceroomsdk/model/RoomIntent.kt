package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean

/** What the cloud-listen room asks of [CloudListenControllerViewModel]. */
sealed class RoomIntent : MVIIntent {
    data class GetSdkConfigInfo(val hostName: String?) : RoomIntent()
    data class EnterCloudRoom(val roomId: String?, val hostName: String?) : RoomIntent()
    data class CreateCloudRoom(val roomId: String?) : RoomIntent()
    /** Seats of the kernel room; [infoBean] (the business room, seat scores) is handed on with them. */
    data class GetCloudRoomInfo(val roomId: String?, val infoBean: VoiceAndCloudListBean? = null) : RoomIntent()
    data class GetBusinessCloudRoomInfo(val roomId: String?) : RoomIntent()
    /** Seat applications of room [vid]; [showDialog] opens the list when loaded. */
    data class ApplyList(val vid: String?, val showDialog: Boolean = false) : RoomIntent()
    data class AcceptJoinCloudRoom(val entity: AskForJoinCloudRoomEntity?) : RoomIntent()
    data class RejectJoinCloudRoomIntent(val entity: AskForJoinCloudRoomEntity?) : RoomIntent()
    data class CancelJoinCloudRoom(val applyId: Int?) : RoomIntent()
    /** [userId] leaves their seat; [isTransferSeat] hands the host seat over. */
    data class LeaveWheatIntent(val userId: String?, val isTransferSeat: Boolean, val roomId: String?) : RoomIntent()
    /** The host opens ([isEnableAudio]) or closes the room's mics. */
    data class HostWheatIntent(val vid: String?, val isEnableAudio: Boolean) : RoomIntent()
    data class MuteSoundIntent(val mute: Boolean, val name: String?, val roomId: String?) : RoomIntent()
    data class AllUserMuteSound(val mute: Boolean, val roomId: String?) : RoomIntent()
    data class GenerateSign(val roomId: String?, val isAnchor: Boolean = false) : RoomIntent()
    data class EnterRoomSuccess(val roomId: String?, val userId: String?, val autoOrExamine: Boolean = false) : RoomIntent()
    data class EnterRoomFail(val roomId: String?, val userId: String?) : RoomIntent()
    data class CloudRoomManagerList(val vid: String?) : RoomIntent()
    /** Seats by review ([isCheck]) or automatic. */
    data class CloudChangeMicMode(val isCheck: Boolean, val vid: String?) : RoomIntent()
    data class ChangeSeat(val vid: String?, val seatIndex: Int?) : RoomIntent()
    /** Takes seat [seatIndex] (0 = host seat: opens the cloud room). */
    data class StartCloud(val roomId: String, val seatIndex: String) : RoomIntent()
    /** Asks for seat [seatIndex]; [inviteId] when answering an invitation. */
    data class StartUpWheat(val roomId: String, val seatIndex: String, val inviteId: Int? = null) : RoomIntent()
    /** The sound-light circles on sale; [userHead] is shown in the decoration dialog. */
    data class SoundLightCicle(val userHead: String? = null) : RoomIntent()
    data class ChooseSoundLightCicle(val uiLevel: Int?, val roomId: String?) : RoomIntent()
    data class BuySoundLightCicle(val uiLevel: Int?, val roomId: String?) : RoomIntent()
    data class GetUserInfo(val oppositionName: String?, val anchorName: String?) : RoomIntent()
    data class FollowUser(val name: String?, val vid: String?) : RoomIntent()
    data class UnfollowUser(val name: String?, val vid: String?) : RoomIntent()
    data class AddVoiceRoomManager(val name: String?, val vid: String?) : RoomIntent()
    data class RemoveVoiceRoomManager(val name: String?, val vid: String?) : RoomIntent()
    /** Reports the uploaded recording [filePath] of room [fileName] (labels as the server names them). */
    data class UpBizCore(val fileName: String, val filePath: String) : RoomIntent()
    data class PullStreamIntent(val vid: String?) : RoomIntent()
    /** Invites [userId] to seat [seatIndex] (0 = hand the host seat over). */
    data class InviteUpHostWheatIntent(val userId: String?, val seatIndex: Int?, val roomId: String?) : RoomIntent()
    data class UpdateIntentStatus(val id: Int?, val status: Int?) : RoomIntent()
}
