package com.talteren.network.bean.voice

import java.io.Serializable

/** One application to take a voice-room seat. */
data class AskForJoinVoiceRoomEntity(
    var name: String? = null,
    var nickname: String? = null,
    var logoUrl: String? = null,
    var index: Int = 0
) : Serializable
