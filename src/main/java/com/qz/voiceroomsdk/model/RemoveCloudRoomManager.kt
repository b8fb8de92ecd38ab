package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

//移除房间管理员
suspend fun removeCloudRoomManager(intent: VoiceRoomAction.RemoveCloudRoomManagerIntent) =
    RoomSeatRepository.instance
        .removeTeleHouseManager(intent.name, intent.roomId)
