/*
 * Pairs a push URL with its provider type, read from JSON through Gson's serialized names.
 */
package com.qz.voiceroomsdk.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PublishCdnList (
    @SerializedName("pushUrl")
    val pushUrl: String,
    @SerializedName("providerType")
    val providerType: String
) : Serializable
