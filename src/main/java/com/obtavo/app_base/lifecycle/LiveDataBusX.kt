package com.obtavo.app_base.lifecycle

import androidx.lifecycle.MutableLiveData

/**
 * Named LiveData channels shared across screens: the same key gives the same LiveData, which keeps
 * its last value for observers that come later.
 */
class LiveDataBusX private constructor() {

    private val channels = HashMap<String, MutableLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        channels.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>

    inline fun <reified T> with(key: String): MutableLiveData<T> = with(key, T::class.java)

    fun <T> getChannel(key: String, type: Class<T>): MutableLiveData<T> = with(key, type)

    fun channel(key: String): MutableLiveData<Any> = with(key, Any::class.java)

    companion object {
        private val bus = LiveDataBusX()

        @JvmStatic
        fun get() = bus

        @JvmStatic
        fun getInstance() = bus
    }
}
