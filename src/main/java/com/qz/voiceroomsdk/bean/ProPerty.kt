/*
 * Gson-mapped pair of an integer seat record id and an integer score, both mutable and
 * serializable.
 */
package com.qz.voiceroomsdk.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProPerty(@SerializedName("seatRecordId") var seatRecordId: Int,
                    @SerializedName("score") var score: Int) : Serializable {
}
