package com.talteren.bridge.utils

/** Records taps and page visits as buried points (kept and uploaded by BuriedPointCache). */
class ClickPointRecorder private constructor() {
    fun recordClickPoint(position: Int) = BuriedPointCache.recordClickPoint(position)

    companion object {
        @JvmStatic
        val instance = ClickPointRecorder()
    }
}
