/*
 * Declares the Retrofit endpoints for the live-room kernel: creating a room, fetching its info,
 * config and token, and reporting whether entering it succeeded. Each is a suspend form POST, and
 * RoomRepository builds the maps.
 */
package d.v.c.api

import com.qz.voiceroomsdk.bean.ConfiginfoBean
import com.qz.voiceroomsdk.bean.CreateRoomBean
import com.qz.voiceroomsdk.bean.RoomSeatListBean
import com.qz.voiceroomsdk.bean.SingBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import kotlin.jvm.JvmSuppressWildcards

interface RoomApi {

    /**
     * A successful-entry report returns the same RoomSeatListBean type as getRoomInfo.
     */
    @POST("video/live/kernel/room/enter/success")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun reportEnterSuccess(@FieldMap params: Map<String, Any>): RoomSeatListBean

    @POST("video/live/kernel/room/enter/fail")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun reportEnterFail(@FieldMap params: Map<String, Any>): Any

    @POST("video/live/kernel/room/get")
    @FormUrlEncoded
    suspend fun getRoomInfo(@FieldMap params: HashMap<String, String>): RoomSeatListBean

    @POST("video/live/kernel/room/token")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun getRoomToken(@FieldMap params: Map<String, Any>): SingBean

    @POST("video/live/kernel/room/config/get")
    @FormUrlEncoded
    suspend fun getRoomConfig(@FieldMap params: HashMap<String, String>): ConfiginfoBean

    @POST("video/live/kernel/room/create")
    @FormUrlEncoded
    suspend fun createRoom(@FieldMap params: HashMap<String, String>): CreateRoomBean
}
