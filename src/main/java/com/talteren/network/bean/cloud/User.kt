/*
 * Holds the profile nested in AskForJoinCloudRoomEntity, and uses the same keys as
 * CloudRoomManagerEntity without roleList.
 */
package com.talteren.network.bean.cloud

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson can fill fields without running this constructor, so a key missing from the JSON may leave
 * a non-null property null.
 */
data class User(
    @SerializedName("gender")
    var gender: String,
    @SerializedName("level")
    var level: Int,
    @SerializedName("logoUrl")
    var logoUrl: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("nickname")
    var nickname: String,
    @SerializedName("platformManager")
    var platformManager: Boolean,//是否是平台管理员
    @SerializedName("roomManager")
    var roomManager: Boolean//是否是房间管理员
) : Serializable
