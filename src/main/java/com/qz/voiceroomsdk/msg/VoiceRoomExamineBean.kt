package com.qz.voiceroomsdk.msg

import java.io.Serializable

/** Review-mode change; [check] "0.0" means seats are taken without review. */
data class VoiceRoomExamineBean(
    var vid: String? = null,
    var name: String? = null,
    var msg: String? = null,
    var check: String? = null
) : Serializable
