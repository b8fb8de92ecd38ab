package com.lorvedor.evlivemodule.net.enums

/** Stream quality sent when a live starts. */
enum class LiveQuality(val type: String) { NORMAL("normal") }
