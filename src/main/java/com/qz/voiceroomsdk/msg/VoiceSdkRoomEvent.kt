package com.qz.voiceroomsdk.msg

import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

/**
 *
 *
 * 房间通用事件
 *
 *
 */
sealed class VoiceSdkRoomEvent : JetpackResult() {
    // 解散房间
    data class VoiceSdkRoomDissolve(val data: VoiceRoomMsgModelDissolve) : VoiceSdkRoomEvent()

    // 下麦消息
    data class VoiceSdkRoomDown(val data: VoiceRoomMsgModelRoomOutDown) : VoiceSdkRoomEvent()

    // 禁言变更消息
    data class VoiceSdkRoomJinYanState(val data: VoiceRoomMsgModelSeatIndexState) : VoiceSdkRoomEvent()

    // 上麦消息
    data class VoiceSdkRoomOn(val data: VoiceRoomMsgModelRoomInDown) : VoiceSdkRoomEvent()

    // 上麦消息
    data class VoiceSdkOnSeat(val data: VoiceONSeatMsgBean?) : VoiceSdkRoomEvent()

    // 换麦消息
    data class VoiceSdkChangeSeat(val data: VoiceRoomMsgModelChangeSeat?) : VoiceSdkRoomEvent()

    // 控制麦位
    data class HostRoomControlWheat(val data: RoomControlWheat?) : VoiceSdkRoomEvent()
}
