package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

//拒绝，用户申请的上麦
suspend fun rejectJoinCloudRoom(intent: RoomIntent.RejectJoinCloudRoomIntent?) =
    RoomSeatRepository.instance
        .reviewSeatApplyStatus(intent?.entity?.id, "3")
