/*
 * Sealed result type for room state updates, letting a when over it cover every case without an
 * else branch.
 */
package com.qz.voiceroomsdk.msg

import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

sealed class RoomStateEvent : JetpackResult() {
    /**
     * Seat, seat-change and sound payloads are nullable, while online, offline and dissolve
     * payloads are required.
     */
    data class CloudSdkOnSeat(val data : VoiceONSeatMsgBean?) : RoomStateEvent()
    /**
     * 房间在线状态监听
     */
    data class CloudSdkRoomOn(
        val data: VoiceRoomMsgModelRoomInDown,
    ) : RoomStateEvent()

    /**
     * 房间离线状态监听
     */
    data class CloudSdkRoomDown(
        val data: VoiceRoomMsgModelRoomOutDown,
    ) : RoomStateEvent()

    data class CloudSdkChangeSeat(
        val data: VoiceRoomMsgModelChangeSeat?,
    ) : RoomStateEvent()

    /**
     * 房间解散
     */
    data class CloudSdkRoomDissolve(
        val data: VoiceRoomMsgModelDissolve,
    ) : RoomStateEvent()

    data class CloudListenSoundChange(
        val data: RoomSoundChange?,
    ) : RoomStateEvent()
}
