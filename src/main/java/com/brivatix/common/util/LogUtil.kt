/*
 * Writes tagged lines to the Android log. A null tag becomes LogUtil and a null message becomes
 * the text null.
 */
package com.brivatix.common.util

import android.util.Log

/** App log helper: writes tagged lines to the Android log. */
object LogUtil {
    val instance: LogUtil get() = this
    @JvmStatic fun log(tag: String?, msg: String?) { Log.i(tag ?: "LogUtil", msg ?: "null") }
    @JvmStatic fun d(tag: String?, msg: String?) { Log.d(tag ?: "LogUtil", msg ?: "null") }
    @JvmStatic fun e(tag: String?, msg: String?) { Log.e(tag ?: "LogUtil", msg ?: "null") }
    /**
     * These named aliases only forward: error goes to e, info and print go to log at info level,
     * and debug and MsgLog go to d at debug level.
     */
    @JvmStatic fun error(tag: String?, msg: String?) = e(tag, msg)
    @JvmStatic fun info(tag: String?, msg: String?) = log(tag, msg)
    @JvmStatic fun debug(tag: String?, msg: String?) = d(tag, msg)
    @JvmStatic fun MsgLog(tag: String?, msg: String?) = d(tag, msg)
    @JvmStatic fun print(tag: String?, msg: String?) = log(tag, msg)
}
