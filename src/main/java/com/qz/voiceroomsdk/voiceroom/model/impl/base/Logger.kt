/*
 * Sends tagged messages to Android's Log at the debug, info and error levels.
 */
package com.qz.voiceroomsdk.voiceroom.model.impl.base

import android.util.Log

object Logger {
    fun log(tag: String, msg: String) { Log.d(tag, msg) }
    fun info(tag: String, msg: String) { Log.i(tag, msg) }
    fun error(tag: String, msg: String) { Log.e(tag, msg) }
}
