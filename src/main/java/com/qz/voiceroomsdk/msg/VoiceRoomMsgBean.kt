package com.qz.voiceroomsdk.msg

import java.io.Serializable

/** Socket payload: [data] holds the JSON text of a [VoiceRoomMsgBeanData]. */
data class VoiceRoomMsgBean(var data: String? = null) : Serializable
