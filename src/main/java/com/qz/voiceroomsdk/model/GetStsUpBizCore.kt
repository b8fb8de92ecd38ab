/*
 * Uploads an audio file by name and path, and an empty string replaces a null intent or field.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.VoiceUserRepository

suspend fun getStsUpBizCore(intent: RoomIntent.UpBizCore?) =
    VoiceUserRepository.uploadAudioFile(intent?.fileName?:"",intent?.filePath?:"")
