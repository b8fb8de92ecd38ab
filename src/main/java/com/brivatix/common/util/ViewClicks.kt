package com.brivatix.common.util

import android.os.SystemClock
import android.view.View

/** Click handler that ignores a second click within [interval] ms. */
fun View.setDebounceClick(interval: Long = 500L, onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            onClick(it)
        }
    }
}
