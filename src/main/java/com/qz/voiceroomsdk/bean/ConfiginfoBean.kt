/*
 * Immutable, serializable bundle of a provider id and type, an SDK app id and a resolution string.
 */
package com.qz.voiceroomsdk.bean

import java.io.Serializable

data class ConfiginfoBean(
    val providerId: Int,
    val providerType: Int,
    val sdkAppId: String,
    val resolution: String,
): Serializable {
}
