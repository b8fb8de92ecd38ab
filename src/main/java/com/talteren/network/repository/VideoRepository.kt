/*
 * A suspend call posts the session and a time to the gateway and returns the reply body directly
 * as a list of vid strings.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.session.UserSession
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Live-video queries of the live module: the lives that stopped since a time (app/live/stopped/vids). */
object VideoRepository {
    private interface Api {
        @FormUrlEncoded
        @POST("app/live/stopped/vids")
        suspend fun stoppedVids(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ArrayList<String>
    }

    /**
     * Must run in a coroutine. A null session goes as an empty string, and time is sent as given,
     * with no unit conversion.
     */
    suspend fun getStoppedVids(time: Long): ArrayList<String> =
        NetworkFacade.getGatewayService().create(Api::class.java)
            .stoppedVids(hashMapOf("sessionid" to (UserSession.getSession() ?: ""), "time" to time))
}
