/*
 * Fetches the game list of a live room by merging the caller's parameters into the session's basic
 * parameters and posting them.
 */
package com.lorvedor.module.livestudio.net.game

import com.lorvedor.module.livestudio.bean.activity.game.GameInPlayerEntity
import io.reactivex.Observable
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The games/activities of a live room. */
object GameRepository : BaseSessionApi<GameRepository.Service>() {
    interface Service {
        @FormUrlEncoded
        @POST("app/live/game/list")
        fun gameList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<List<GameInPlayerEntity>>
    }

    override fun getServiceClass() = Service::class.java

    /**
     * Caller entries are added after the basic ones, so a key present in both takes the caller's
     * value.
     */
    fun gameList(params: Map<String, String>): Observable<List<GameInPlayerEntity>> =
        getApi().gameList(makeBasicParams().apply { putAll(params) })
}
