/*
 * Both calls build one form: BaseRequest's basic params plus the target name, with vid added only
 * when it is present. Each call creates the gateway Api and returns its Observable without
 * choosing threads, so the caller subscribes and schedules.
 */
package com.talteren.network.repository

import com.talteren.network.response.FollowFriendEntity
import io.reactivex.Observable
import network.base.BaseRequest
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Follow and unfollow a user (social/follow, social/unfollow); vid names the live it happens in. */
object FollowRepository : BaseRequest() {

    interface Api {
        @FormUrlEncoded
        @POST("social/follow")
        fun follow(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<FollowFriendEntity>

        @FormUrlEncoded
        @POST("social/unfollow")
        fun unfollow(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<FollowFriendEntity>
    }

    private fun api(): Api = NetworkFacade.getGatewayService().create(Api::class.java)

    /**
     * A null name is sent as an empty string, while a null or empty vid leaves the field out
     * entirely.
     */
    private fun params(name: String?, vid: String?) = makeBasicParams().apply {
        put("name", name ?: "")
        if (!vid.isNullOrEmpty()) put("vid", vid)
    }

    @JvmStatic
    fun follow(name: String?, vid: String?): Observable<FollowFriendEntity> = api().follow(params(name, vid))

    @JvmStatic
    fun unfollow(name: String?, vid: String?): Observable<FollowFriendEntity> = api().unfollow(params(name, vid))
}
