/*
 * Declares the mic-link calls as a Retrofit interface. Each method posts its map as a form-encoded
 * body to a path relative to the client's base URL and returns a cold Observable, so the request
 * goes out on subscribe and again on every new subscribe. All answers come wrapped in
 * BaseResponse<Any>, so the payload stays untyped.
 */
package com.lorvedor.evlivemodule.service

import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Mic link (a viewer joining the anchor's stream). */
interface MicService {
    @FormUrlEncoded @POST("micchatset")
    fun requestMicChat(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("micplayinfo")
    fun requestPlayInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("micstop")
    fun requestMicStop(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("micnameupdate")
    fun updateMicName(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("mictypeupdate")
    fun updateMicType(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("micclose")
    fun closeMic(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("micopen")
    fun openMic(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>
}
