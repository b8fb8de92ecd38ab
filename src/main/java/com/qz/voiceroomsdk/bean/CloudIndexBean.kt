/*
 * Pairs an optional CloudListenSeatEntity with an integer index as one serializable value.
 */
package com.qz.voiceroomsdk.bean

import java.io.Serializable

data class CloudIndexBean(
    val seatEntity: CloudListenSeatEntity?,
    val index: Int
) : Serializable {
}
