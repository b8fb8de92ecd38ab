package com.lorvedor.module.livestudio.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock

/** Checks the room's buttons make before acting. */
object LiveStudioCheck {
    /** True when the context's activity is gone or going. */
    fun isContextInvalid(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c == null || (c is Activity && (c.isFinishing || c.isDestroyed))
    }

    private var lastClick = 0L

    /** True when a tap must be dropped: the page is going away, or it comes within 500 ms of the last room tap. */
    fun isClickBlocked(context: Context?): Boolean {
        if (isContextInvalid(context)) return true
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick in 0 until 500) return true
        lastClick = now
        return false
    }
}
