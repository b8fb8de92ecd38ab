/*
 * Serializable mutable holder of six message fields, with uiLevel defaulting to zero.
 */
package com.qz.voiceroomsdk.msg

import java.io.Serializable

class SoundLightCicleBean(
    var vid: String?,
    var fromUserName: String?,
    var type: String?,
    var uiType: String?,
    var uiLevel: Int = 0,
    var cmd: String?
) : Serializable
