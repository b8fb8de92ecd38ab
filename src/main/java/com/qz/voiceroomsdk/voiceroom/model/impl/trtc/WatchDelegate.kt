/*
 * Receives departures and room exit; onRemoteSubscribed defaults to doing nothing.
 */
package com.qz.voiceroomsdk.voiceroom.model.impl.trtc

interface WatchDelegate {
    fun onUserLeft(userId: String, reason: Int)
    fun onRoomExited()
    fun onRemoteSubscribed() {}
}
