/*
 * Serializable message with vid, nick and index; every field has a default.
 */
package com.qz.voiceroomsdk.msg

import java.io.Serializable

data class VoiceRoomInviteMsgBean(
    var vid: String? = null,
    var nick: String? = null,
    var index: Int = 0
) : Serializable
