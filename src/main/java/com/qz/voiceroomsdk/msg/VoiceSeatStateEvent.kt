package com.qz.voiceroomsdk.msg

import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

/**
 *
 *
 * 时时变化状态
 *
 *
 */
sealed class VoiceSeatStateEvent : JetpackResult() {
    //    主播讲话状态
    data class VoiceMicStatusChangeState(val command: SEICommand,
                                         val speakingUserIds: List<String>?,
                                         val uniqueId: Long) : VoiceSeatStateEvent()

    //    禁麦 userId 禁麦人
    data class VoiceUserMutedState(val command: SEICommand, val userId: String?, val uniqueId: Long) : VoiceSeatStateEvent()

    //    取消禁麦
    data class VoiceUserUnMutedState(val command: SEICommand, val userId: String?, val uniqueId: Long) : VoiceSeatStateEvent()

    //    用户进入状态
    data class VoiceUserInState(val command: SEICommand, val userId: String?, val seatIndex: Int, val uniqueId: Long) : VoiceSeatStateEvent()

    //    用户离开状态
    data class VoiceUserOutState(val command: SEICommand, val userId: String?, val uniqueId: Long) : VoiceSeatStateEvent()

    //    主播用户当前麦位消息
    data class VoiceUserSeatIndexState(val command: SEICommand, val userId: String?, val seatIndex: Int, val uniqueId: Long) : VoiceSeatStateEvent()

    //    主播强制下麦该消息
    data class VoiceUserControlWheat(val type: Int?) : VoiceSeatStateEvent()

}
