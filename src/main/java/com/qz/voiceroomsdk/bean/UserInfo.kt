/*
 * Carries a user's logo, names, stealth flag and sound-wave level from JSON, and is Serializable.
 */
package com.qz.voiceroomsdk.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * nickName has no SerializedName, so Gson maps it by its own field name, apart from nickname.
 */
data class UserInfo(
    @SerializedName("logoUrl")
    var logoUrl: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("nickname")
    var nickname: String,
    @SerializedName("liveStealth")
    var liveStealth: Boolean,
    val nickName: String,
    @SerializedName("soundWaveUiLevel")
    var soundWaveUiLevel: Int,
) : Serializable
