/*
 * Creates a room through RoomRepository.createRoom using the intent's roomId.
 */
package com.qz.voiceroomsdk.model

import com.qz.voiceroomsdk.bean.CreateRoomBean
import d.v.c.repository.RoomRepository

suspend fun createCloudRoomRequest(intent: RoomIntent.CreateCloudRoom): CreateRoomBean? {
    // A null roomId returns null without calling the repository.
    val roomId = intent.roomId ?: return null

    return RoomRepository.createRoom(roomId)
}
