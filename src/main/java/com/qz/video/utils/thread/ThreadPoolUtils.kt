/*
 * Shares lazily created workers; postToMainDelayed runs a block on the main thread after
 * delayMillis.
 */
package com.qz.video.utils.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val cachedThreadPool: ExecutorService by lazy {
    Executors.newCachedThreadPool()
}
private val mainHandler: Handler by lazy {
    Looper.getMainLooper().let {
        Handler(it)
    }
}

/**
 * The wrapping Runnable isn't returned, so a posted block can't be cancelled afterwards.
 */
fun postToMainDelayed(block: () -> Unit, delayMillis: Long) {
    mainHandler.postDelayed({ block() }, delayMillis)
}
