/*
 * Shows a short toast without a caller context by reading the current Application through
 * reflection; null or empty text shows nothing.
 */
package com.brivatix.live.beauty.effect.utils

import android.content.Context
import android.widget.Toast

/** Short toast on the application context. */
object ToastUtils {
    @JvmStatic
    fun show(text: String?) {
        if (text.isNullOrEmpty()) return
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
    }
}
