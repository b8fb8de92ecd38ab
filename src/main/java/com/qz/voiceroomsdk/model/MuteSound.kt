package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

/**
 * 语音房成员禁麦/解禁
 */
suspend fun muteSound(intent: RoomIntent.MuteSoundIntent) =
    RoomSeatRepository.instance
        .muteSeat(intent.mute, intent.name, intent.roomId)
