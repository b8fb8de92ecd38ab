/*
 * Contract for remote users entering or leaving, called by VoiceRoomTRTCService.
 */
package com.qz.voiceroomsdk.voiceroom.model.impl.trtc

interface AnchorDelegate {
    fun onUserEntered(userId: String?)
    fun onUserLeft(userId: String?, reason: Int)
}
