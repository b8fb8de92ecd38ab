package com.brivatix.common.util

import android.content.Context

/** Screen facts. */
object ScreenUtil {
    /** Height of the system status bar in pixels (0 when the system does not say). */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
