/*
 * Declares the Retrofit contract for room kernel and room business endpoints. Each suspend method
 * POSTs its map as URL-encoded form fields to a path resolved against the Retrofit base URL. The
 * response body is converted to the declared bean, or left untyped as Any. The methods share no
 * state, so any call order comes from the callers. A failed request surfaces as an exception
 * thrown from the suspending call.
 */
package com.qz.voiceroomsdk.voiceroom.model.api

import com.qz.voiceroomsdk.bean.ConfiginfoBean
import com.qz.voiceroomsdk.bean.CreateRoomBean
import com.qz.voiceroomsdk.bean.LayWheatReasonBean
import com.qz.voiceroomsdk.bean.RoomSeatListBean
import com.qz.voiceroomsdk.bean.SingBean
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 直播（语音房）Kernel服务API
 *
 */
interface VoiceRoomKernelApi {
    /**
     * 创建房间Kernel模式
     */
    @POST("video/live/kernel/room/create") @FormUrlEncoded
    suspend fun createRoom(@FieldMap req: HashMap<String, String>): CreateRoomBean

    /**
     * The return type is Any, so the body is not mapped to a bean; a caller learns only whether
     * the call completed or threw.
     */
    @POST("video/live/kernel/room/create/success") @FormUrlEncoded
    suspend fun createSuccess(@FieldMap req: HashMap<String, String>): Any

    @POST("video/live/kernel/room/exit") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun exitRoom(@FieldMap params: Map<String, Any>): Any

    /**
     * This overload hits the same endpoint but takes HashMap<String, String>. The Java HashMap
     * type with String values produces no wildcard, so it needs no suppression annotation.
     */
    @POST("video/live/kernel/room/exit") @FormUrlEncoded
    suspend fun exitRoom(@FieldMap params: HashMap<String, String>): Any

    /**
     * Unlike the other enter and exit calls, this one parses the reply into RoomSeatListBean, the
     * same type getRoom returns.
     */
    @POST("video/live/kernel/room/enter/success") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun enterSuccess(@FieldMap req: Map<String, Any>): RoomSeatListBean

    /**
     * Reports a failed entry; the reply is discarded as Any.
     */
    @POST("video/live/kernel/room/enter/fail") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun enterFail(@FieldMap req: Map<String, Any>): Any

    /**
     * 获取房间信息
     */
    @POST("video/live/kernel/room/get") @FormUrlEncoded
    suspend fun getRoom(@FieldMap map: HashMap<String, String>): RoomSeatListBean

     /**
     * 获取房间token
     */
    @POST("video/live/kernel/room/token") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun getRoomToken(@FieldMap map: Map<String, Any>): SingBean

    /**
     * 获取用户状态
     */
    @POST("video/live/kernel/room/user/state/get") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun getUserState(@FieldMap map: Map<String, Any>): LayWheatReasonBean

    /**
     * 获取房间配置信息
     */
    @POST("video/live/kernel/room/config/get") @FormUrlEncoded
    suspend fun getRoomConfig(@FieldMap map: HashMap<String, String>): ConfiginfoBean?

    /**
     * 请求用户上麦
     */
    @POST("video/live/kernel/room/request/user/on/seat") @FormUrlEncoded
    suspend fun requestUserOnSeat(@FieldMap map: HashMap<String, String>): Any


    /**
     * 设置麦位禁麦状态
     */
    @POST("video/live/kernel/room/seat/mute") @FormUrlEncoded
    suspend fun muteSeat(@FieldMap map: HashMap<String, String>): Any

    /**
     * 获取业务房间信息
     */
    @POST("biz/room/get") @FormUrlEncoded
    suspend fun getBizRoom(@FieldMap map: HashMap<String, String>): VoiceAndCloudListBean

    /**
     * 移除账嘉宾
     */
    @POST("biz/teleHouse/remove/guest") @FormUrlEncoded
    suspend fun removeGuest(@FieldMap map: HashMap<String, String>): Any

    /**
     * 全员禁麦
     */
    @POST("biz/teleHouse/mute/all") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun muteAll(@FieldMap map: Map<String, Any>): Any


    /**
     * 禁麦
     */
    @POST("biz/teleHouse/mute") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun muteTeleHouse(@FieldMap map: Map<String, Any>): Any

    /**
     * 关闭房间
     */
    @POST("video/live/kernel/room/dismiss") @FormUrlEncoded
    suspend fun dismissRoom(@FieldMap req: HashMap<String, String>): Any
}
