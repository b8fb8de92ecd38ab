/*
 * Forwards roomId and userId to RoomRepository.reportEnterFailure and returns its untyped,
 * nullable result.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomRepository

suspend fun enterRoomFail(intent: RoomIntent.EnterRoomFail): Any? =
    RoomRepository.reportEnterFailure(intent.roomId, intent.userId)
