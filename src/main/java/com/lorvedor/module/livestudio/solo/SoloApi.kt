/*
 * Declares the Retrofit POST endpoints for one-to-one calls; each one sends form fields from a
 * string map and returns an Observable of the parsed body.
 */
package com.lorvedor.module.livestudio.solo

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity2
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The 1-to-1 call requests: a user calls, the anchor accepts or refuses, the caller cancels. */
interface SoloApi {
    @FormUrlEncoded
    @POST("ml/user/call")
    fun requestUserCall(@FieldMap map: Map<String, String>): Observable<UserCallEntity2>

    /**
     * Posts the caller's cancel, and the response body is read as Any.
     */
    @FormUrlEncoded
    @POST("ml/user/cancel/call")
    fun requestSoloObject(@FieldMap map: Map<String, String>): Observable<Any>

    @FormUrlEncoded
    @POST("ml/anchor/accept")
    fun requestAnchorAccept(@FieldMap map: Map<String, String>): Observable<AnchorAcceptSoloEntity2>

    /**
     * The anchor's refusal returns the same entity type as acceptance.
     */
    @FormUrlEncoded
    @POST("ml/anchor/cancel")
    fun requestAnchorReject(@FieldMap map: Map<String, String>): Observable<AnchorAcceptSoloEntity2>
}
