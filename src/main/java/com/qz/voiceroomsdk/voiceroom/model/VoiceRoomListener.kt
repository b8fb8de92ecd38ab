package com.qz.voiceroomsdk.voiceroom.model

import com.tencent.trtc.TRTCCloudDef

/**
 * VoiceRoomServiceImpl calls these on the main thread. onUserStatusChanged gets true when the user
 * is not locked.
 */
interface VoiceRoomListener {

    /**
     * 用户音量回调
     *
     * @param userVolumes 用户音量信息
     * @param totalVolume  总音量
     */
    fun onVolumeChanged(userVolumes: List<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int)

    /**
     * 用户状态变化
     *
     * @param userId 用户 ID
     * @param status 状态标志
     */
    fun onUserStatusChanged(userId: String?, status: Boolean)

    /**
     * 错误提示
     *
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    fun onError(errorCode: Int, errorMessage: String?)
}
