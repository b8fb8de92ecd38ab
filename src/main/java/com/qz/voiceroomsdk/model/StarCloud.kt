/*
 * Applies for the intent's room seat like startUpWheat, but always passes 0 as the third argument.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository
import com.qz.voiceroomsdk.bean.TakeSeatStatusBean

suspend fun starCloud(
    intent: RoomIntent.StartCloud
): TakeSeatStatusBean = RoomSeatRepository.applySeat(
    intent.roomId,
    intent.seatIndex,
    0
)
