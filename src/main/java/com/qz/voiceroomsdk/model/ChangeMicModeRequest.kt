/*
 * Calls toggleSeatReview with the intent's isCheck flag and vid, returning its result unchanged.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

suspend fun changeMicModeRequest(intent: RoomIntent.CloudChangeMicMode): Any? {
    return RoomSeatRepository
        .toggleSeatReview(intent.isCheck, intent.vid)
}
