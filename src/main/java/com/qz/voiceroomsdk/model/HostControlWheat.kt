package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

/**
 *   @params 主控制语音间成员，申请上麦/申请下麦
 */
suspend fun hostControlWheat(intent: RoomIntent.HostWheatIntent) =
    RoomSeatRepository.instance
        .muteRoom(intent.vid, intent.isEnableAudio)
