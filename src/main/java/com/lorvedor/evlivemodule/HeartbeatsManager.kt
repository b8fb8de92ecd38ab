package com.lorvedor.evlivemodule

/** Heartbeats of the current live room. */
object HeartbeatsManager {
    /** Told of each heartbeat's outcome ([state] living, at [time]). */
    interface HeartbeatCallback {
        fun onHeartbeat(state: Boolean, time: Long)
        fun onHeartbeatError(state: Boolean, time: Long)
    }
}
