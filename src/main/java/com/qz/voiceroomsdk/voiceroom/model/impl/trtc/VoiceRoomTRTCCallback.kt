/*
 * Listener for TRTC events: per-user and total volume, a user's lock state, network quality (one
 * value and a list), and errors with their codes.
 */
package com.qz.voiceroomsdk.voiceroom.model.impl.trtc

import com.tencent.trtc.TRTCCloudDef

interface VoiceRoomTRTCCallback {
    fun onVolumeUpdate(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int)
    fun onUserStatusChanged(userId: String?, isLocked: Boolean)
    fun onNetworkQuality(quality: TRTCCloudDef.TRTCQuality?, list: ArrayList<TRTCCloudDef.TRTCQuality>?)
    fun onError(errorCode: Int, errorMsg: String?)
}
