/*
 * Describes one seat as read from JSON: audio and video flags, its index, its status, who sits
 * there and the seat application record id.
 */
package com.qz.voiceroomsdk.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * reason and reasonMsg have no SerializedName, so Gson maps them by their field names.
 */
data class Seat(
    @SerializedName("enableAudio")
    val enableAudio: Boolean,
    @SerializedName("enableVideo")
    val enableVideo: Boolean,
    @SerializedName("hasAudio")
    val hasAudio: Boolean,
    @SerializedName("hasVideo")
    val hasVideo: Boolean,
    @SerializedName("seatIndex")
    val seatIndex: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("userInfo")
    val userInfo: UserInfo?,
    //座位拒绝原因
    val reason: Int=0,
    val reasonMsg: String?,
    //麦位申请记录id
    @SerializedName("seatRecordId")
    val seatRecordId: Int
): Serializable
