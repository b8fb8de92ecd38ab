/*
 * Passes vid and seatIndex to RoomSeatRepository.moveSeat and returns its result.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

suspend fun changeSeatRequest(intent: RoomIntent.ChangeSeat): Any? {
    return RoomSeatRepository.moveSeat(intent.vid, intent.seatIndex)
}
