package com.lorvedor.evlivemodule

import android.os.Handler
import android.os.Looper
import com.lorvedor.evlivemodule.api.LiveApi
import com.lorvedor.evlivemodule.net.enums.LiveStatus
import com.obtavo.lib_flow_event_bus.postEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Posted on the flow bus for each heartbeat of the anchor's live that the backend accepted. */
class LivingHeartBeatEvent(val vid: String)

/** Heartbeats of the current live room. */
object HeartbeatsManager {
    /** Seconds between two heartbeats of the anchor's live. */
    const val INTERVAL_MS = 10_000L
    private val handler = Handler(Looper.getMainLooper())
    private var vid: String? = null
    private val beat = object : Runnable {
        override fun run() {
            val v = vid ?: return
            LiveApi.sendHeartbeat(v, LiveStatus.NORMAL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (vid == v) postEvent(LivingHeartBeatEvent(v)) }, { it.printStackTrace() })
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    /** Sends the heartbeats of live [vid] at once and then every [INTERVAL_MS]; each accepted one posts a [LivingHeartBeatEvent]. */
    @JvmStatic
    fun startHeartbeats(vid: String) {
        this.vid = vid
        restartHeartbeats()
    }

    /** Starts the heartbeats again (after a pause or a PK) if a live runs. */
    @JvmStatic
    fun restartHeartbeats() {
        handler.removeCallbacks(beat)
        if (vid != null) beat.run()
    }

    @JvmStatic
    fun stopHeartbeats() {
        vid = null
        handler.removeCallbacks(beat)
    }

    /** Told of each heartbeat's outcome ([state] living, at [time]). */
    interface HeartbeatCallback {
        fun onHeartbeat(state: Boolean, time: Long)
        fun onHeartbeatError(state: Boolean, time: Long)
    }
}
