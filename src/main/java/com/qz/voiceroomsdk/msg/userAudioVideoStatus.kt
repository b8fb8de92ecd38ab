package com.qz.voiceroomsdk.msg

import java.io.Serializable

/**
 * Every field may be null, including userIds; check before reading.
 */
class userAudioVideoStatus(
        val userIds: List<String>?, // user id list
        val enableVideo: Boolean?, // 用户是否主动开启视频
        val enableAudio: Boolean?, // 用户是否主动开启音频
        val hasVideo: Boolean?, // 用户是否在发送视频数据
        val hasAudio: Boolean? // 用户是否在发送音频数据
) : Serializable
