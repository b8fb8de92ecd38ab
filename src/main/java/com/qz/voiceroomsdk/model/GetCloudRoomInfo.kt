package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomRepository
import com.qz.voiceroomsdk.bean.RoomSeatListBean

/**
 * 获取语音房信息
 */
suspend fun getCloudRoomInfo(intent: RoomIntent.GetCloudRoomInfo): RoomSeatListBean? =
    intent.roomId?.let { RoomRepository.getRoomInfo(it) }
