/*
 * Passes the intent's name and vid to RoomSeatRepository.removeTeleHouseManager and returns its
 * untyped result.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

suspend fun removeVoiceRoomManager(
    intent: RoomIntent.RemoveVoiceRoomManager
): Any? = RoomSeatRepository.removeTeleHouseManager(intent.name, intent.vid)
