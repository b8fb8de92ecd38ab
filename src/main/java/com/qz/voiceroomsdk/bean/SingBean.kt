/*
 * Serializable holder of three nullable strings: sdkAppId, userId and sign.
 */
package com.qz.voiceroomsdk.bean

import java.io.Serializable

data class SingBean(
    var sdkAppId: String? = null,
    var userId: String? = null,
    var sign: String? = null
) : Serializable
