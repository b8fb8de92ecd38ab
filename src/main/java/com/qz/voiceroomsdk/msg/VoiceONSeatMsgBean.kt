package com.qz.voiceroomsdk.msg

import java.io.Serializable

/** Request to take a seat, delivered by IM. */
data class VoiceONSeatMsgBean(
    var roomId: String? = null,
    var userId: String? = null,
    var seatIndex: Int = 0
) : Serializable
