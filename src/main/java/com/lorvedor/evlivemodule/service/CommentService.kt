package com.lorvedor.evlivemodule.service

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Room comments: the backend publishes a sent comment to the room's message channel. */
interface CommentService {
    @FormUrlEncoded
    @POST("app/video/comment/send")
    fun sendComment(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
}
