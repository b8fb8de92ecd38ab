/*
 * Holds a user id, a sign, a room id and the publishCdnList array, which Gson maps by its
 * serialized name, as one serializable value.
 */
package com.qz.voiceroomsdk.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class CreateRoomBean(
    val userId: String,
    val sign: String,
    val roomId: String,
    @SerializedName("publishCdnList")
    val publishCdnList: ArrayList<PublishCdnList>
) : Serializable {
}
