/*
 * Serializable message model holding a room id and a reason, both nullable.
 */
package com.qz.voiceroomsdk.msg

import java.io.Serializable

data class VoiceRoomMsgModelDissolve(var roomId: String? = null, var reason: String? = null) : Serializable
