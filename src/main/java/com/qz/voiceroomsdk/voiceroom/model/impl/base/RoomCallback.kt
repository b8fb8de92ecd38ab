/*
 * Functional interface, so a lambda can implement it, reporting a code and a message through
 * onCallback.
 */
package com.qz.voiceroomsdk.voiceroom.model.impl.base

fun interface RoomCallback {
    fun onCallback(code: Int, msg: String)
}
