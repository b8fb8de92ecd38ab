/*
 * Passes the intent's entity id and an empty status string to
 * RoomSeatRepository.updateSeatApplyStatus.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

suspend fun acceptJoinCloudRoomRequest(intent: RoomIntent.AcceptJoinCloudRoom?): Any? {
    // A null intent or entity yields a null id.
    return RoomSeatRepository.updateSeatApplyStatus(intent?.entity?.id, "")
}
