/*
 * Cancels a seat application by passing the intent's applyId to cancelSeatApply.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

suspend fun cancelJoinCloudRoomRequest(intent: RoomIntent.CancelJoinCloudRoom): Any? {

    return RoomSeatRepository.cancelSeatApply(intent.applyId)
}
