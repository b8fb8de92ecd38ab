/*
 * Declares two Retrofit endpoints that report a function click and a screen touch. Each sends its
 * map as a form-encoded POST body and emits the raw response as Any.
 */
package com.talteren.network.api

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.HashMap

interface StatisticsApi {

    /**
     * 功能点击上报
     */
    @POST("app-core/statistics/function/click")
    @FormUrlEncoded
    fun reportClick(@FieldMap params: HashMap<String, Any?>): Observable<Any>

    /**
     * 屏幕触摸埋点上报
     */
    @POST("app-core/statistics/screen/touch")
    @FormUrlEncoded
    fun reportTouch(@FieldMap params: HashMap<String, Any?>): Observable<Any>
}
