package com.talteren.network.api

import io.reactivex.Observable as m
import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o
import java.util.HashMap

/**
 * Both reports take the same map with nullable values; only the server path differs.
 */
interface StatisticsApi {

    /**
     * 功能点击上报
     */
    @o("app-core/statistics/function/click")
    @e_2
    fun reportClick(@d_2 params: HashMap<String, Any?>): m<Any>

    /**
     * 屏幕触摸埋点上报
     */
    @o("app-core/statistics/screen/touch")
    @e_2
    fun reportTouch(@d_2 params: HashMap<String, Any?>): m<Any>
}
