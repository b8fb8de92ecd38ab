/*
 * Gson-mapped holder for three mutable hcs string fields, read from JSON by their serialized
 * names.
 */
package com.qz.voiceroomsdk.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChatInfo(
    @SerializedName("hcsInner") var hcsInner: String,
    @SerializedName("hcsIp") var hcsIp: String,
    @SerializedName("hcsPort") var hcsPort: String
) : Serializable {


}
