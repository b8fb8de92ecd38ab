package com.talteren.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.RoomInfoEntity
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.bean.studio.StudioEntityExtra
import com.qz.voiceroomsdk.bean.RoomBaseInfo
import io.reactivex.Observable as m
import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o
import retrofit2.http.QueryMap as u
import java.util.HashMap

/**
 * getRoomInfo wraps its reply in BaseResponse, while the app/video calls return the body type
 * directly, so only the former needs unwrapping.
 */
interface StudioApi {

    /**
     * 基本信息拉起
     */
    @e_2
    @o("app/video/join/base")
    fun joinVideoBase(@d_2 params: HashMap<String,Any?>): m<RoomBaseInfo>

    /**
     * 加入视频
     */
    @e_2
    @o("app/video/join")
    fun joinVideo(@d_2 params: HashMap<String,Any?>): m<StudioEntity>

    /**
     * 加入视频返回额外信息
     */
    @e_2
    @o("app/video/join/extra")
    fun joinVideoExtra(@d_2 params: HashMap<String,Any?>): m<StudioEntityExtra>

    /**
     * 敲门
     */
    @e_2
    @o("app/video/knock")
    fun knockVideo(@d_2 params: HashMap<String,Any?>): m<EmptyStudioEntity>

    /**
     * 得到房间信息
     */
    @f_2("getroominfo")
    fun getRoomInfo(@u params: HashMap<String, Any?>): m<BaseResponse<RoomInfoEntity>>

    /**
     * The reply is typed Any, so callers get no typed result to read.
     */
    @e_2
    @o("app/video/pay/makeUp")
    fun makeUpPayment(@d_2 params: HashMap<String,Any?>): m<Any>

}
