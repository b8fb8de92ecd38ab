/*
 * Serializable model with user ids, the operating user and an audio flag that defaults to true.
 */
package com.qz.voiceroomsdk.msg

import java.io.Serializable

data class VoiceRoomMsgModelSeatIndexState(
    var userIds: List<String> = emptyList(),
    var operateUserId: String? = null,
    var hasAudio: Boolean = true
) : Serializable
