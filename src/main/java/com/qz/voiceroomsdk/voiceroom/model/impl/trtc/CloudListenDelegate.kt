/*
 * Receives membership, room-exit and local recording events forwarded by VoiceRoomTRTCService.
 */
package com.qz.voiceroomsdk.voiceroom.model.impl.trtc

interface CloudListenDelegate {
    fun onUserEntered(userId: String)
    fun onUserLeft(userId: String, reason: Int)
    fun onRoomExited()
    fun onRecording(path:String?)
    fun onRecordComplete(uri:String?)

}
