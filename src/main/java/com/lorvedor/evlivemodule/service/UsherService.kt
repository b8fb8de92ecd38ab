/*
 * Declares a streamer's live calls as a Retrofit interface whose Observables each send one POST
 * when subscribed. Unlike the mic and PK calls, these answers are not wrapped in BaseResponse, so
 * each Observable emits the entity itself.
 */
package com.lorvedor.evlivemodule.service

import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.net.bean.TRTCSignEntity
import com.lorvedor.evlivemodule.net.body.request.live.LiveHeartbeatsBody
import com.lorvedor.evlivemodule.net.body.request.live.PrepareLiveBody
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** A streamer's live: real-time signature, prepare, start, heartbeat, stop. */
interface UsherService {
    @FormUrlEncoded
    @POST("app/live/trtc/sign")
    fun fetchTrtcSign(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<TRTCSignEntity>

    @POST("app/live/heartbeat")
    fun sendHeartbeat(@Body body: LiveHeartbeatsBody): Observable<Any>

    @POST("app/live/prepare")
    fun prepareLive(@Body body: PrepareLiveBody): Observable<PrepareLiveEntity>

    @FormUrlEncoded
    @POST("app/live/video/start")
    fun startLive(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<StartLiveEntity>

    @FormUrlEncoded
    @POST("app/live/stop")
    fun stopLive(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<AnchorLiveStopEntity>
}
