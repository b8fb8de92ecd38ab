/*
 * Passes mute first and roomId second to muteAllSeats, returning its untyped result.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

suspend fun updateAllUserMuteState(
    intent: RoomIntent.AllUserMuteSound
): Any? = RoomSeatRepository.muteAllSeats(intent.mute, intent.roomId)
