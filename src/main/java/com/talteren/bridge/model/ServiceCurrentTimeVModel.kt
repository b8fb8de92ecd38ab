package com.talteren.bridge.model

/** The server clock as seen from the device (its server call is not visible in this code base). */
class ServiceCurrentTimeVModel private constructor() {
    fun syncServerTime() {}

    companion object {
        private val shared = ServiceCurrentTimeVModel()

        @JvmStatic
        fun getInstance(): ServiceCurrentTimeVModel = shared
    }
}
