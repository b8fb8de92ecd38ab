/*
 * Serializable data class of a name, nickname and avatar URL, compared by value.
 */
package com.talteren.network.bean.voice

import java.io.Serializable

data class VoiceRoomManagerEntity(
    var name: String? = null,
    var nickname: String? = null,
    var logoUrl: String? = null
) : Serializable
