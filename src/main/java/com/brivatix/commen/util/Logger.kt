/*
 * Writes tagged lines to the Android log at info, debug or error level. A null tag becomes Logger
 * and a null message becomes the text null.
 */
package com.brivatix.commen.util

import android.util.Log

/** Tagged logger. */
object Logger {
    @JvmStatic val instance: Logger get() = this
    @JvmStatic fun log(tag: String?, msg: String?) { Log.i(tag ?: "Logger", msg ?: "null") }
    @JvmStatic fun debug(tag: String?, msg: String?) { Log.d(tag ?: "Logger", msg ?: "null") }
    @JvmStatic fun d(tag: String?, msg: String?) { Log.d(tag ?: "Logger", msg ?: "null") }
    @JvmStatic fun e(tag: String?, msg: String?) { Log.e(tag ?: "Logger", msg ?: "null") }
}
