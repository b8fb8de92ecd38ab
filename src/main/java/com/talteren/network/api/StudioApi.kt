/*
 * Declares the Retrofit calls for entering a video room. Base info, the main join, the extra join
 * data, knocking and a make-up payment are form-encoded POSTs. getRoomInfo instead sends its map
 * as GET query parameters and is the only call wrapped in BaseResponse. Each call is a cold
 * Observable that sends its request only when subscribed, and nothing here orders the three join
 * requests against each other.
 */
package com.talteren.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.RoomInfoEntity
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.bean.studio.StudioEntityExtra
import com.qz.voiceroomsdk.bean.RoomBaseInfo
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import java.util.HashMap

interface StudioApi {

    /**
     * 基本信息拉起
     */
    @FormUrlEncoded
    @POST("app/video/join/base")
    fun joinVideoBase(@FieldMap params: HashMap<String,Any?>): Observable<RoomBaseInfo>

    /**
     * 加入视频
     */
    @FormUrlEncoded
    @POST("app/video/join")
    fun joinVideo(@FieldMap params: HashMap<String,Any?>): Observable<StudioEntity>

    /**
     * 加入视频返回额外信息
     */
    @FormUrlEncoded
    @POST("app/video/join/extra")
    fun joinVideoExtra(@FieldMap params: HashMap<String,Any?>): Observable<StudioEntityExtra>

    /**
     * 敲门
     */
    @FormUrlEncoded
    @POST("app/video/knock")
    fun knockVideo(@FieldMap params: HashMap<String,Any?>): Observable<EmptyStudioEntity>

    /**
     * 得到房间信息
     */
    @GET("getroominfo")
    fun getRoomInfo(@QueryMap params: HashMap<String, Any?>): Observable<BaseResponse<RoomInfoEntity>>

    /**
     * Form-encoded POST whose result is typed Any, so callers get no typed fields back. A null key
     * or value in the map makes Retrofit throw while building the request, before anything is
     * sent.
     */
    @FormUrlEncoded
    @POST("app/video/pay/makeUp")
    fun makeUpPayment(@FieldMap params: HashMap<String,Any?>): Observable<Any>

}
