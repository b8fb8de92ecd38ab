package com.dorvilio.cycle

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [condition] holds (shared by the tests). */
internal fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    } while (System.currentTimeMillis() < end)
    throw AssertionError("timed out")
}

/** What Glide was asked to load into [view]. */
internal fun glideModel(view: android.view.View): Any? {
    val request = (view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? com.bumptech.glide.request.Request) ?: return null
    return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
}
