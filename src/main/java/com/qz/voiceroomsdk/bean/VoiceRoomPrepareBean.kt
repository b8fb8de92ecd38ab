/*
 * Serializable room-preparation data: a vid, an optional UnauthReason with its message, and
 * nullable title and category string lists.
 */
package com.qz.voiceroomsdk.bean

import java.io.Serializable

data class VoiceRoomPrepareBean(
    var vid: String? = null,
    var teleHouseUnauthReason: UnauthReason? = null,
    var teleHouseTitles: ArrayList<String>? = null,
    var teleHouseCategories: ArrayList<String>? = null
) : Serializable {
    data class UnauthReason(var msg: String? = null) : Serializable
}
