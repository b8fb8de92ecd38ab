/*
 * Serializable, immutable payload of room, seat index, occupant UserInfo and record id.
 */
package com.qz.voiceroomsdk.msg

import com.qz.voiceroomsdk.bean.UserInfo
import java.io.Serializable

class VoiceRoomMsgModelRoomInDown(
    val roomId: String?,
    val seatIndex: Int,
    val userInfo: UserInfo?,
    val seatRecordId: Int
) : Serializable
