package com.lorvedor.evlivemodule.service

import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Older flat-named live calls. */
interface OldMethodsService {
    /** Switches a room between live and replay (oldvid -> newvid) at a price. */
    @FormUrlEncoded @POST("videoswitch")
    fun switchVideo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>
}
