package com.lorvedor.evlivemodule.service

import com.talteren.network.bean.studio.LiveProgramBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** A live room's programme list ("节目单"): the anchor's own list, a room's audited list, add, delete, show. */
interface ProgramService {
    @FormUrlEncoded
    @POST("app/video/programme/list/all")
    suspend fun queryAllPrograms(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ArrayList<LiveProgramBean>

    @FormUrlEncoded
    @POST("app/video/programme/list")
    suspend fun queryPrograms(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ArrayList<LiveProgramBean>

    /** Adds a programme; answers its new id. */
    @FormUrlEncoded
    @POST("app/video/programme/add")
    suspend fun updateProgramWithIcon(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Any?

    /** Removes the programme programmeId. */
    @FormUrlEncoded
    @POST("app/video/programme/delete")
    suspend fun updateProgramById(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Any?

    @FormUrlEncoded
    @POST("app/video/programme/show")
    suspend fun setProgramShow(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Any?
}
