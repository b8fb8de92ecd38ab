/*
 * Posts one form to the gateway and returns the Observable without schedulers, so threading is up
 * to the subscriber.
 */
package com.talteren.network.repository

import com.talteren.network.bean.studio.EmptyStudioEntity
import io.reactivex.Observable
import network.base.BaseRequest
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The anchor's own room: whether a live of theirs is still running on the backend (app/live/studio/empty). */
object StudioRepository : BaseRequest() {

    interface Api {
        @FormUrlEncoded
        @POST("app/live/studio/empty")
        fun checkEmptyStudio(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<EmptyStudioEntity>
    }

    /**
     * The session is passed in explicitly and put as "sessionid", a null one as an empty string.
     * Any sessionid entry already in the basic params is replaced.
     */
    @JvmStatic
    fun checkEmptyStudio(session: String?): Observable<EmptyStudioEntity> =
        NetworkFacade.getGatewayService().create(Api::class.java)
            .checkEmptyStudio(makeBasicParams().apply { put("sessionid", session ?: "") })
}
