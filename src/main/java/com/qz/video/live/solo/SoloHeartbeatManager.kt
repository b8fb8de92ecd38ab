package com.qz.video.live.solo

import android.os.Handler
import android.os.Looper
import app.lotus.api.LotusApi
import io.reactivex.schedulers.Schedulers

/**
 * Keeps an anchor's 1-to-1 waiting session alive: while started, sends the anchor heartbeat every
 * interval (seconds, as the server gave it).
 */
class SoloHeartbeatManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var intervalMillis = 0L
    private val beat = object : Runnable {
        override fun run() {
            LotusApi.getAcceptSettings().subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() })
            handler.postDelayed(this, intervalMillis)
        }
    }

    fun start(intervalSeconds: Int) {
        stop()
        intervalMillis = intervalSeconds.coerceAtLeast(1) * 1000L
        handler.postDelayed(beat, intervalMillis)
    }

    fun stop() {
        handler.removeCallbacks(beat)
    }

    companion object {
        private val shared = SoloHeartbeatManager()

        @JvmStatic
        fun getInstance(): SoloHeartbeatManager = shared
    }
}
