/*
 * Describes one room listing parsed from JSON, with its scene, category, owner, seats, title and
 * watch count, and is Serializable.
 */
package com.qz.voiceroomsdk.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only category, seatList, seatLogoList and title are nullable, and seatCount is stored apart from
 * seatList, so nothing ties the two together.
 */
data class VoiceAndCloudListBean(
    @SerializedName("bizScene")
    var bizScene: Int,
    @SerializedName("category")
    var category: Category?,
    @SerializedName("logoUrl")
    var logoUrl: String,
    @SerializedName("seatCount")
    var seatCount: Int,
    @SerializedName("seatList")
    var seatList: List<ProPerty>?,
    @SerializedName("seatLogoList")
    var seatLogoList: List<String>?,
    @SerializedName("takeSeatReview")
    var takeSeatReview: Boolean,
    @SerializedName("title")
    var title: String?,
    @SerializedName("user")
    var user: User,
    @SerializedName("vid")
    var vid: String,
    @SerializedName("watchCount")
    var watchCount: Int
) : Serializable
