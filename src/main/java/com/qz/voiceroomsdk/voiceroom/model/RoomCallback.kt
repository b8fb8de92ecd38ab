/*
 * Single-method callback taking a result code and a message; a lambda can implement it.
 */
package com.qz.voiceroomsdk.voiceroom.model

fun interface RoomCallback {
    fun onResult(code: Int, msg: String)
}
