package com.lorvedor.evlivemodule.net.enums

/** The streamer device's state reported with each heartbeat. */
enum class LiveStatus(val stat: Int) { NORMAL(0), PAUSE(1) }
