package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomRepository
import com.qz.voiceroomsdk.bean.RoomSeatListBean

// 上报用户针对某个房间
suspend fun enterRoomSuccess(intent: RoomIntent.EnterRoomSuccess): RoomSeatListBean? =
    RoomRepository.reportEnterSuccess(intent.roomId, intent.userId)
