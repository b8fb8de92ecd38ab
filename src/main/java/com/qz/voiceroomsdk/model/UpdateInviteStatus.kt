/*
 * Forwards the intent's id and status to updateInvitationStatus and returns whatever it gives
 * back.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

suspend fun updateInviteStatus(intent: RoomIntent.UpdateIntentStatus): Any? {
    return RoomSeatRepository.updateInvitationStatus(intent.id, intent.status)
}
