/*
 * Declares the Retrofit endpoints for voice-room seats, room managers, sound-wave decorations,
 * follow actions and user info. Each method is a suspend POST whose form body is built from its
 * map argument, so callers run it in a coroutine and get the converted body back or an exception.
 * RoomSeatRepository fills these maps. The paths have no leading slash, so Retrofit resolves them
 * against the base URL's path.
 */
package d.v.c.api

import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.talteren.network.bean.cloud.CloudRoomManagerEntity
import com.talteren.network.response.FollowFriendEntity
import com.talteren.network.response.UserInfoEntity
import com.qz.voiceroomsdk.bean.SoundLightCircleBean
import com.qz.voiceroomsdk.bean.TakeSeatStatusBean
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import kotlin.jvm.JvmSuppressWildcards

interface ApiService {

    /**
     * The nullable result lets an empty response body come back as null instead of failing the
     * call.
     */
    @POST("social/follow")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun followUser(@FieldMap params: Map<String, Any>): FollowFriendEntity?

    @POST("app/user/userInfo")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun getUserInfo(@FieldMap params: Map<String, Any>): UserInfoEntity

    @POST("biz/room/seat/mute")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun muteSeat(@FieldMap params: Map<String, Any>): Any

    @POST("biz/room/manager/list")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun getRoomManagers(@FieldMap params: Map<String, Any>): List<CloudRoomManagerEntity>

    /**
     * The repository sends takeSeatReview as the negation of its state argument.
     */
    @POST("biz/room/seat/review/toggle")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun toggleSeatReview(@FieldMap params: Map<String, Any>): Any

    @POST("social/unfollow")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun unfollowUser(@FieldMap params: Map<String, Any>): FollowFriendEntity

    @POST("biz/teleHouse/add/manager")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun addTeleHouseManager(@FieldMap params: Map<String, Any>): Any

    @POST("biz/room/room/mute")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun muteRoom(@FieldMap params: Map<String, Any>): Any

    @POST("biz/teleHouse/cancel/manager")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun cancelTeleHouseManager(@FieldMap params: Map<String, Any>): Any

    @POST("biz/room/get")
    @FormUrlEncoded
    suspend fun getRoom(@FieldMap params: HashMap<String, String>): VoiceAndCloudListBean

    @POST("biz/room/seat/mute/all")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun muteAllSeats(@FieldMap params: Map<String, Any>): Any

    @POST("biz/room/seat/move")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun moveSeat(@FieldMap params: Map<String, Any>): Any

    /**
     * Both updateSeatApplyStatus and reviewSeatApplyStatus in RoomSeatRepository post here.
     */
    @POST("biz/room/seat/apply/review")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun reviewSeatApply(@FieldMap params: Map<String, Any>): Any

    @POST("biz/room/seat/apply/cancel")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun cancelSeatApply(@FieldMap params: Map<String, Any>): Any

    @POST("app/decoration/sound/wave/buy")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun buySoundWave(@FieldMap params: HashMap<String, Any>): ArrayList<SoundLightCircleBean>

    @POST("biz/room/invitation/status/update")
    @FormUrlEncoded
    suspend fun updateInvitationStatus(@FieldMap params: HashMap<String, String>): Any

    /**
     * The result is converted to a plain String rather than to a bean.
     */
    @POST("biz/room/invitation/take/seat")
    @FormUrlEncoded
    suspend fun takeSeatInvitation(@FieldMap params: HashMap<String, String>): String

    @POST("biz/room/seat/apply")
    @FormUrlEncoded
    suspend fun applySeat(@FieldMap params: HashMap<String, String>): TakeSeatStatusBean

    @POST("app/decoration/sound/wave/choose")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun chooseSoundWave(@FieldMap params: HashMap<String, Any>): ArrayList<SoundLightCircleBean>

    /**
     * This is nullable like followUser, so an empty body yields null.
     */
    @POST("biz/room/seat/leave")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun leaveSeat(@FieldMap params: Map<String, Any>): Any?

    @POST("app/decoration/sound/wave/list")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun getSoundWaveList(@FieldMap params: HashMap<String, Any>): ArrayList<SoundLightCircleBean>

    /**
     * The form holds the basic params plus vid, as getSeatApplyList fills it.
     */
    @POST("biz/room/seat/apply/list")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun getSeatApplyList(@FieldMap params: Map<String, Any>): List<AskForJoinCloudRoomEntity>
}
