package com.qz.voiceroomsdk.voiceroom.model.api

import com.talteren.network.bean.PageBean
import com.talteren.network.bean.social.NewUserEntity
import com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity
import com.talteren.network.bean.voice.VoiceRoomManagerEntity
import com.talteren.network.response.FollowFriendEntity
import com.talteren.network.response.UserInfoEntity
import com.qz.voiceroomsdk.bean.PlayUrlBean

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 直播（语音房）社交服务API
 *
 */
interface VoiceRoomSocialApi {

    /**
     * 关注用户
     */
    @POST("social/follow") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun follow(@FieldMap map: Map<String, Any>): FollowFriendEntity

    /**
     * 解关注用户
     */
    @POST("social/unfollow") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun unfollow(@FieldMap map: Map<String, Any>): FollowFriendEntity

    /**
     * 粉丝列表
     */
    @POST("social/list/followers") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun listFollowers(@FieldMap map: Map<String, Any>): PageBean<NewUserEntity>


    /**
     * 用户详情
     */
    @POST("app/user/userInfo") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun getUserInfo(@FieldMap map: Map<String, Any>): UserInfoEntity

    /**
     * 申请上麦列表
     */
    @POST("biz/teleHouse/list/apply") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun listApply(@FieldMap map: Map<String, Any>): MutableList<AskForJoinVoiceRoomEntity>

    /**
     * 同意上麦申请
     */
    @POST("biz/teleHouse/accept/apply") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun acceptApply(@FieldMap map: Map<String, Any>): Any


    /**
     * 移除账嘉宾
     */
    @POST("biz/teleHouse/remove/guest") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun removeGuest(@FieldMap map: Map<String, Any>): Any


    /**
     * 邀请嘉宾
     */
    @POST("biz/teleHouse/invite/guest") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun inviteGuest(@FieldMap map: Map<String, Any>): Any


    /**
     * 撤销申请嘉宾
     */
    @POST("biz/teleHouse/cancel/apply") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun cancelApply(@FieldMap map: Map<String, Any>): Any


    /**
     * 申请上麦
     */
    @POST("biz/teleHouse/apply") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun applyTeleHouse(@FieldMap map: Map<String, Any>): Any

    /**
     * 自由上麦
     */
    @POST("biz/teleHouse/auto/seat") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun autoSeat(@FieldMap map: Map<String, Any>): Any


    /**
     * 变更麦位
     */
    @POST("biz/teleHouse/move/seat") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun moveSeat(@FieldMap map: Map<String, Any>): Any


    /**
     * 获取维管列表
     */
    @POST("biz/teleHouse/list/manager") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun listManagers(@FieldMap map: Map<String, Any>): List<VoiceRoomManagerEntity>?


    /**
     * 设为管理员
     */
    @POST("biz/teleHouse/add/manager") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun addManager(@FieldMap map: Map<String, Any>): Any

    /**
     * 取消管理员
     */
    @POST("biz/teleHouse/cancel/manager") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun cancelManager(@FieldMap map: Map<String, Any>): Any


    /**
     * 变更检查
     */
    @POST("biz/teleHouse/change/check") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun checkTeleHouseChange(@FieldMap map: Map<String, Any>): Any


    /**
     * 设置房间是否禁麦
     */
    @POST("biz/room/room/mute") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun muteRoom(@FieldMap map: Map<String, Any>): Any


    /**
     * 审核上麦申请
     */
    @POST("biz/room/seat/apply/review") @FormUrlEncoded @JvmSuppressWildcards
    suspend fun reviewSeatApply(@FieldMap map: Map<String, Any>): Any


    /**
     * 房间音频内容
     */
    @POST("biz/room/audio/content") @FormUrlEncoded
    suspend fun getAudioContent(@FieldMap map: HashMap<String, String>): Any

    /**
     * 观看视频
     */
    @POST("app/video/watch") @FormUrlEncoded
    suspend fun watchVideo(@FieldMap map: HashMap<String, String>): PlayUrlBean
}
