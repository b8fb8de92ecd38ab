/*
 * Serializable, immutable seat-change payload: room, user, seat index, record id.
 */
package com.qz.voiceroomsdk.msg

import java.io.Serializable

class VoiceRoomMsgModelChangeSeat(
    val roomId: String?,
    val userId: String?,
    val seatIndex: Int,
    val seatRecordId: Int
) : Serializable
