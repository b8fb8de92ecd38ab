package com.brivatix.commen.util

import android.os.SystemClock

/** Tells repeated taps apart: a tap within 500 ms of the last accepted one is "fast". */
object ClickUtil {
    private var lastClick = 0L

    val instance: ClickUtil get() = this

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick in 0 until 500) return true
        lastClick = now
        return false
    }
}
