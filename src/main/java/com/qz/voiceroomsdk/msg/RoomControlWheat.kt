/*
 * Serializable holder of room id, user ids, video and audio flags, and operator id.
 */
package com.qz.voiceroomsdk.msg

import java.io.Serializable

class RoomControlWheat(
    val roomId: String?,
    val userIds: List<String>?,
    val enableVideo: Boolean?,
    val enableAudio: Boolean,
    val operateUserId: String,
) : Serializable
