/*
 * Forwards the intent's name and vid to addTeleHouseManager and returns its result unchanged.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

suspend fun addCloudRoomManagerRequest(intent: CloudRoomIntent.AddCloudRoomManagerIntent): Any? {
    return  RoomSeatRepository
        .addTeleHouseManager(intent.name, intent.vid)
}
