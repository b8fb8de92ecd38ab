/*
 * Serializable, immutable payload; unlike its siblings, seatRecordId here is a String.
 */
package com.qz.voiceroomsdk.msg

import java.io.Serializable

class VoiceRoomMsgModelRoomOutDown(
    val roomId: String?,
    val seatIndex: Int,
    val userId: String?,
    val seatRecordId: String
) : Serializable
