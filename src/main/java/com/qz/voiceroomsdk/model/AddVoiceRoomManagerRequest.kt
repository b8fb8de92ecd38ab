/*
 * Sends the intent's name and vid to addTeleHouseManager and returns the repository's result.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

suspend fun addVoiceRoomManagerRequest(intent: RoomIntent.AddVoiceRoomManager): Any? {
    return  RoomSeatRepository
        .addTeleHouseManager(intent.name, intent.vid)
}
