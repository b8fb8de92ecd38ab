package com.qz.voiceroomsdk.msg

import java.io.Serializable

/**
 * @param roomId    房间 id
 * @param userAudioVideoStatus  用户音视频状态
 * @param enableVideo   是否开启视频流
 * @param enableAudio   是否开启音频流
 */
class RoomSoundChange(
    val roomId: String?,
    val userAudioVideoStatus: userAudioVideoStatus?,
    val enableVideo: Boolean?,
    val enableAudio: Boolean?,
    val operateUserId: String
) : Serializable
