/*
 * Serializable seat list with a seat count and an audio flag (true by default).
 */
package com.qz.voiceroomsdk.bean

import java.io.Serializable

data class RoomSeatListBean(
    var seatList: List<Seat> = emptyList(),
    var seatCount: Int = 0,
    var enableAudio: Boolean = true
) : Serializable
