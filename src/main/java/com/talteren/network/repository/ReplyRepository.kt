package com.talteren.network.repository

import io.reactivex.Observable
import network.base.BaseRequest
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Replies to trends: delete one's own reply, or any reply on one's own trend. */
object ReplyRepository : BaseRequest() {

    interface Api {
        @FormUrlEncoded
        @POST("app/trends/reply/delete")
        fun deleteReply(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
    }

    @JvmStatic
    fun deleteReply(cid: Int): Observable<Any> =
        NetworkFacade.getGatewayService().create(Api::class.java).deleteReply(makeBasicParams().apply { put("cid", cid) })
}
