package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

/**
 *   @params  语音房间群内，玩家请求下麦
 */
suspend fun leaveWheat(intent: RoomIntent.LeaveWheatIntent) =
    RoomSeatRepository.instance
        .leaveSeat(intent.userId, intent.isTransferSeat, intent.roomId)
