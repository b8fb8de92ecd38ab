/*
 * Serializable pair of a numeric reason code and its optional message.
 */
package com.qz.voiceroomsdk.bean

import java.io.Serializable

data class LayWheatReasonBean(
    var reason: Int = 0,
    var reasonMsg: String? = null
) : Serializable
