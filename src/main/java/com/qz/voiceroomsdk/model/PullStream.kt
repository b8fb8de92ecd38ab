package com.qz.voiceroomsdk.model

import d.v.c.repository.VoiceUserRepository

/**
 * 拉流，intent 为空时用空字符串
 */
suspend fun pullStream(intent: RoomIntent.PullStreamIntent?) =
    VoiceUserRepository.getUserVoiceInfo(intent?.vid ?: "")
