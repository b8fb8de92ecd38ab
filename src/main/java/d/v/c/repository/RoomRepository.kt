/*
 * Wraps RoomApi for creating a room, reporting entry results and fetching room info, config and
 * token. BaseSessionApi supplies getApi() from the class that getServiceClass names. Each method
 * turns its arguments into a form map before making the suspend call.
 */
package d.v.c.repository

import com.qz.voiceroomsdk.bean.ConfiginfoBean
import com.qz.voiceroomsdk.bean.CreateRoomBean
import com.qz.voiceroomsdk.bean.RoomSeatListBean
import com.qz.voiceroomsdk.bean.SingBean
import d.v.c.api.RoomApi
import network.base.BaseSessionApi

object RoomRepository : BaseSessionApi<RoomApi>() {

    override fun getServiceClass(): Class<RoomApi> = RoomApi::class.java

    /**
     * Only roomId comes from the caller; all other fields are fixed, so each room is created with
     * the same settings.
     */
    suspend fun createRoom(roomId: String): CreateRoomBean {
        val params = HashMap<String, String>()
        params["backgroundColor"] = "7"
        params["backgroundImageId"] = "7"
        params["backgroundImageUrl"] = "7"
        params["providerId"] = "7"
        params["roomId"] = roomId
        params["scene"] = "7"
        params["seatCount"] = "9" // 座位数
        params["templateId"] = "0" // 房间模版类型
        params["publishCdnCloud"] = "true"

        params["bizScene"] = "12"
        return getApi().createRoom(params)
    }

    suspend fun reportEnterFailure(roomId: String?, userId: String?): Any {
        val map = makeBasicParams()
        // A null roomId or userId leaves that key out, because Retrofit throws on a null field
        // value; inside apply the value is smart-cast to non-null.
        roomId?.apply {
            map["roomId"] = roomId
        }
        userId?.apply {
            map["userId"] = userId
        }
        // The same fixed reason text is sent with every failure report.
        map["reason"] = "腾讯云sdk进入房间失败"
        return getApi().reportEnterFail(map)
    }

    suspend fun reportEnterSuccess(roomId: String?, userId: String?): RoomSeatListBean {
        val map = makeBasicParams()
        roomId?.apply {
            map["roomId"] = roomId
        }
        userId?.apply {
            map["userId"] = userId
        }
        return getApi().reportEnterSuccess(map)
    }

    suspend fun getRoomToken(roomId: String?): SingBean {
        // This starts from an empty map rather than makeBasicParams, so the form carries only
        // roomId, and nothing at all when roomId is null.
        val map = HashMap<String, Any>()
        roomId?.apply {
            map["roomId"] = roomId
        }
        return getApi().getRoomToken(map)
    }

    suspend fun getRoomInfo(roomId: String): RoomSeatListBean {
        val params = HashMap<String, String>()
        params["roomId"] = roomId
        return getApi().getRoomInfo(params)
    }

    suspend fun getRoomConfig(userId: String): ConfiginfoBean {
        val params = HashMap<String, String>()
        params["providerId"] = "7"
        params["userId"] = userId
        return getApi().getRoomConfig(params)
    }
}
