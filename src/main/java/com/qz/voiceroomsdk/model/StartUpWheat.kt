/*
 * Applies for a seat using the intent's roomId, seatIndex and inviteId, returning the repository's
 * TakeSeatStatusBean unchanged.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository
import com.qz.voiceroomsdk.bean.TakeSeatStatusBean

suspend fun startUpWheat(
    intent: RoomIntent.StartUpWheat
): TakeSeatStatusBean {
    return RoomSeatRepository
        .applySeat(intent.roomId, intent.seatIndex, intent.inviteId)
}
