package com.qz.video.live.core.config

/** Live-room settings of this process; init() marks them ready at application start. */
object LiveConfigManager {
    var initialized = false
        private set

    fun init() {
        initialized = true
    }
}
