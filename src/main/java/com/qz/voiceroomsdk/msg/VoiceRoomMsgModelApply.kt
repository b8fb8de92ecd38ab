/*
 * Serializable message model with vid, a user's name, nickname, logo URL and index; all fields
 * have defaults.
 */
package com.qz.voiceroomsdk.msg

import java.io.Serializable

data class VoiceRoomMsgModelApply(
    var vid: String? = null,
    var name: String? = null,
    var nickname: String? = null,
    var logoUrl: String? = null,
    var index: Int = 0
) : Serializable
