/*
 * Three form posts share BaseRequest's basic params and one gateway Api, and each returns an
 * Observable without schedulers. The list pages by a start and count chosen by the caller. Seeking
 * names its target by uid.
 */
package com.talteren.network.repository.seek

import com.talteren.network.bean.PageBean
import com.talteren.network.bean.SeekInfoEntity
import com.talteren.network.bean.SeekUserBean
import io.reactivex.Observable
import network.base.BaseRequest
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** "Seek" (觅) users: the list of users to seek, seeking one, and the user's own seek info. */
object SeekRepository : BaseRequest() {
    interface Api {
        @FormUrlEncoded
        @POST("app/user/seek/list")
        fun list(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<PageBean<SeekUserBean>>

        @FormUrlEncoded
        @POST("app/user/seek")
        fun seek(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>

        @FormUrlEncoded
        @POST("app/user/seek/info")
        fun info(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<SeekInfoEntity>
    }

    private fun api(): Api = NetworkFacade.getGatewayService().create(Api::class.java)

    /**
     * The caller owns paging: start and count are sent as given, with no default and no bounds
     * check.
     */
    @JvmStatic
    fun loadSeekUsers(start: Int, count: Int): Observable<PageBean<SeekUserBean>> =
        api().list(makeBasicParams().apply { put("start", start); put("count", count) })

    /**
     * A null uid is sent as an empty string rather than rejected before the request.
     */
    @JvmStatic
    fun seekUser(uid: String?): Observable<Any> = api().seek(makeBasicParams().apply { put("uid", uid ?: "") })

    /**
     * Carries only the basic params, with no extra field.
     */
    @JvmStatic
    fun getSeekInfo(): Observable<SeekInfoEntity> = api().info(makeBasicParams())
}
