/*
 * Declares Retrofit calls for starting, preparing and listing voice rooms. Start and prepare send
 * their maps as form fields, while list sends none.
 */
package com.qz.voiceroomsdk.voiceroom.model.api

import com.qz.voiceroomsdk.bean.StartVoiceRoomEntity
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean
import com.qz.voiceroomsdk.bean.VoiceRoomPrepareBean

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 直播（语音房）服务API
 *
 */
interface VoiceRoomListApi {

    @POST("app/live/start")  @FormUrlEncoded
    suspend fun startRoom(@FieldMap map: HashMap<String, Any>): StartVoiceRoomEntity

    @POST("app/live/v2/prepare")  @FormUrlEncoded
    suspend fun prepareRoom(@FieldMap map: HashMap<String, Any>): VoiceRoomPrepareBean

    @POST("biz/room/list")
    suspend fun listRooms(): ArrayList<VoiceAndCloudListBean>

}
