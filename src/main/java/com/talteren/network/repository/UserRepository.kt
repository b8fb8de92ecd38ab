/*
 * Fetches a profile by posting the basic params plus name to the gateway, returning the Observable
 * without schedulers.
 */
package com.talteren.network.repository

import com.talteren.network.response.UserInfoEntity
import io.reactivex.Observable
import network.base.BaseRequest
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** A user's profile (app/user/userInfo). */
object UserRepository : BaseRequest() {
    interface Api {
        @FormUrlEncoded
        @POST("app/user/userInfo")
        fun userInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<UserInfoEntity>
    }

    /**
     * A null name is still sent, as an empty string. The Api is created anew on every call.
     */
    @JvmStatic
    fun getUserInfo(name: String?): Observable<UserInfoEntity> =
        NetworkFacade.getGatewayService().create(Api::class.java)
            .userInfo(makeBasicParams().apply { put("name", name ?: "") })
}
