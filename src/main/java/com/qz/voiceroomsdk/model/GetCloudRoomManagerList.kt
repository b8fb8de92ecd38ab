package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

/**
 * 获取语音房管理员列表
 */
suspend fun getCloudRoomManagerList(intent: RoomIntent.CloudRoomManagerList) =
    RoomSeatRepository.getRoomManagers(intent.vid)
