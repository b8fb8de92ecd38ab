package com.qz.voiceroomsdk.msg

import java.io.Serializable

/** Message type code and its model, whose class depends on [type]. */
data class VoiceRoomMsgBeanData(var type: Int = 0, var model: Any? = null) : Serializable
