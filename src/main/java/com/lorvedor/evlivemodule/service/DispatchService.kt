package com.lorvedor.evlivemodule.service

import com.lorvedor.evlivemodule.bean.LiveStudioPrepareEntity
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.response.VideoInfo
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Room dispatch: the other live rooms a watcher can swipe to; the room a user is living in; a room's info. */
interface DispatchService {
    @FormUrlEncoded
    @POST("app/video/living/scroll")
    fun listScrollRooms(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<List<VideoInfo>>

    @FormUrlEncoded
    @POST("app/video/living/byname")
    fun findLivingRoom(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<VideoInfo>

    @FormUrlEncoded
    @POST("app/video/studio/query")
    fun queryStudio(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<StudioEntity>

    @FormUrlEncoded
    @POST("app/video/studio/prepare")
    fun fetchStudioPrepare(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<LiveStudioPrepareEntity>
}
