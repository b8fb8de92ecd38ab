package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

/**
 * 获取申请麦位列表
 */
suspend fun getCloudRoomInviteList(intent: RoomIntent.ApplyList) =
    RoomSeatRepository.getSeatApplyList(intent.vid)
