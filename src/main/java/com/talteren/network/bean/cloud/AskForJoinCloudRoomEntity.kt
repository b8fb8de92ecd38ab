/*
 * Pairs an id, seat index and contribute count with a nested User profile, each filled by Gson
 * from its named JSON key.
 */
package com.talteren.network.bean.cloud

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AskForJoinCloudRoomEntity(
    @SerializedName("contribute")
    var contribute: Int,//贡献
    @SerializedName("id")
    var id: Int,
    @SerializedName("seatIndex")
    var seatIndex: Int,//序列
    @SerializedName("user")
    var user: User
) : Serializable
