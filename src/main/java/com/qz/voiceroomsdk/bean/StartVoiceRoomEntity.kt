/*
 * Serializable holder of liveUrl, hcsIp and hcsPort, all nullable strings.
 */
package com.qz.voiceroomsdk.bean

import java.io.Serializable

data class StartVoiceRoomEntity(
    var liveUrl: String? = null,
    var hcsIp: String? = null,
    var hcsPort: String? = null
) : Serializable
