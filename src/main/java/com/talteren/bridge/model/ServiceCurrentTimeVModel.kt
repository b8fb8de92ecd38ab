package com.talteren.bridge.model

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The server clock as seen from the device: [syncServerTime] asks app/general/time and keeps the offset. */
class ServiceCurrentTimeVModel private constructor() {
    class ServerTime(val time: Long = 0)

    private interface Api {
        @FormUrlEncoded
        @POST("app/general/time")
        fun time(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ServerTime>
    }

    @Volatile
    private var offset = 0L

    fun syncServerTime() {
        val asked = System.currentTimeMillis()
        NetworkFacade.getGatewayService().create(Api::class.java).time(hashMapOf("platform" to "android"))
            .subscribeOn(Schedulers.io())
            .subscribe({ offset = it.time - (asked + System.currentTimeMillis()) / 2 }, { it.printStackTrace() })
    }

    /** The server's time now (the device's until the first sync). */
    fun currentTimeMillis(): Long = System.currentTimeMillis() + offset

    companion object {
        private val shared = ServiceCurrentTimeVModel()

        @JvmStatic
        fun getInstance(): ServiceCurrentTimeVModel = shared
    }
}
