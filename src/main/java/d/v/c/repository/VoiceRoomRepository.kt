/*
 * Turns voice-room actions into requests on VoiceRoomKernelApi: creating, dismissing and leaving
 * rooms, seat mute and locking, seat lists, config and join-failure reports. Each method fills one
 * parameter map and passes it to one API call through the inherited getApi(). Two map styles are
 * used. Some methods start from buildParams and skip null arguments. Others start from an empty
 * string map and either take non-null arguments or turn nulls into empty strings. The object keeps
 * no state of its own.
 */
package d.v.c.repository

import com.qz.voiceroomsdk.bean.ConfiginfoBean
import com.qz.voiceroomsdk.bean.CreateRoomBean
import com.qz.voiceroomsdk.bean.LayWheatReasonBean
import com.qz.voiceroomsdk.bean.RoomSeatListBean
import com.qz.voiceroomsdk.bean.SingBean
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean
import com.qz.voiceroomsdk.voiceroom.model.api.VoiceRoomKernelApi
import network.base.BaseSessionApi

object VoiceRoomRepository : BaseSessionApi<VoiceRoomKernelApi>() {

    /**
     * Tells the inherited getApi() which API interface to serve.
     */
    override fun getServiceClass(): Class<VoiceRoomKernelApi> = VoiceRoomKernelApi::class.java

    //设置麦位禁音/禁视
    suspend fun setSeatMute(roomId: Int, seatIndex: String, muteAudio: Boolean, muteVideo: Boolean): Any {
        // This map holds only strings, so the id and flags are sent as text, e.g. muteAudio=true
        // becomes "true".
        val params = hashMapOf<String, String>()
        params["roomId"] = roomId.toString()
        params["seatIndex"] = seatIndex
        params["muteAudio"] = muteAudio.toString()
        params["muteVideo"] = muteVideo.toString()

        return getApi().muteSeat(params)
    }

    suspend fun leaveRoom(roomId:String):Any{
        val params = hashMapOf<String, String>()
        params["roomId"] = roomId
        return getApi().createSuccess(params)
    }


    //房间创建
    suspend fun createRoom(roomId: String):CreateRoomBean{
        // Apart from roomId, every value is a fixed string, so each room is created with the same
        // seat count, template and scene settings.
        val params = hashMapOf<String, String>()
        params["backgroundColor"] = "7"
        params["backgroundImageId"] = "7"
        params["backgroundImageUrl"] = "7"
        params["providerId"] = "7"
        params["roomId"] = roomId
        params["scene"] = "7"
        params["seatCount"] = "9"
        params["templateId"] = "0"
        params["publishCdnCloud"] = "false"
        params["bizScene"] = "10"
        return getApi().createRoom(params)
    }

    //销毁房间
    suspend fun stopRoom(roomId:String):Any{
        val params = hashMapOf<String, String>()
        params["roomId"] = roomId
        params["reason"] = ""
        return getApi().dismissRoom(params)
    }

    //上报进入房间失败的原因
    suspend fun reportJoinFailure(roomId: String?, userId: String?):Any {
        val params = buildParams()
        // A null roomId or userId leaves that key out rather than sending an empty value.
        roomId?.let { params["roomId"] = it }
        userId?.let { params["userId"] = it }
        // The reason text is fixed, so every report carries the same message whatever actually
        // failed.
        params["reason"] = "腾讯云sdk进入房间失败"
        return getApi().enterFail(params)
    }


    //获取当前用户的麦位状态
    suspend fun getRoomSeatStatus(roomId: String?, userId: String?):RoomSeatListBean {
        val params = buildParams()
        roomId?.let { params["roomId"] = it }
        userId?.let { params["userId"] = it }
        // The seat status comes back from the enterSuccess call as a RoomSeatListBean.
        return getApi().enterSuccess(params)
    }

    //获取交友房间所需要的检查参数
    suspend fun getRoomSing(roomId: String?):SingBean{
        val params = buildParams()
        roomId?.let { params["roomId"] = it }
        return getApi().getRoomToken(params)
    }

    //查询当前主播正在交友的状态
    suspend fun getVoiceCloudList(vid: String):VoiceAndCloudListBean{
        val params = hashMapOf<String, String>()
        params["vid"] = vid
        return getApi().getBizRoom(params)
    }

    //上报申请上麦的原因
    suspend fun getLayWheatReason(roomId: String?, userId: String?):LayWheatReasonBean{
        val params = buildParams()
        roomId?.let { params["roomId"] = it }
        userId?.let { params["userId"] = it }
        return getApi().getUserState(params)
    }

    // 获取alllist
    suspend fun getSeatList(roomId:String):RoomSeatListBean{
        val params = hashMapOf<String, String>()
        params["roomId"] = roomId
        return getApi().getRoom(params)
    }

    /**
     * The result may be null; providerId is fixed to the same "7" that createRoom sends.
     */
    suspend fun getConfigInfo(userId: String):ConfiginfoBean?{
        val params = hashMapOf<String, String>()
        params["providerId"] = "7"
        params["userId"] = userId
        return getApi().getRoomConfig(params)
    }

    suspend fun setUserMute(anchorName: String?, mute: Boolean?, vid: String?) :Any {
        val params = buildParams()
        anchorName?.let { params["anchorName"] = it }
        // true sends "1", false sends "0", and null leaves the mute key out.
        mute?.let { params["mute"] = if (mute) "1" else "0" }
        vid?.let { params["vid"] = it }

        return getApi().muteAll(params)
    }

    /**
     * Each number is turned into text; timeout is passed as given, with no range check here.
     */
    suspend fun lockSeatWithTimeout(roomId: Int, seatIndex: String, userId: String, timeout: Int):Any{
        val params = hashMapOf<String, String>()
        params["roomId"] = roomId.toString()
        params["seatIndex"] = seatIndex
        params["userId"] = userId
        params["timeout"] = timeout.toString()
        return getApi().requestUserOnSeat(params)
    }

    suspend fun updateUserMute(anchorName:String?, mute: Boolean?, name:String?, vid: String?) : Any{
        val params = buildParams()
        vid?.let { params["vid"] = it }
        anchorName?.let { params["anchorName"] = it }
        name?.let { params["name"] = it }
        // Uses the same 1/0 mapping as setUserMute, with the extra name key, and posts to
        // muteTeleHouse.
        mute?.let { params["mute"] = if (it) "1" else "0" }
        return getApi().muteTeleHouse(params)
    }

    suspend fun cancelUserRequest(roomId: String?, userId: String?):Any{
        // stopRoomUser hits the same exitRoom call, but here a null argument drops its key instead
        // of sending an empty string.
        val params = buildParams()
        roomId?.let { params["roomId"] = it }
        userId?.let { params["userId"] = it }
        return getApi().exitRoom(params)
    }

    suspend fun stopRoomUser(roomId:String?, userId: String?):Any{
        val params = hashMapOf<String, String>()
        // Both keys are always present; a null id becomes an empty string.
        params["roomId"] = roomId ?: ""
        params["userId"] = userId ?: ""
        return getApi().exitRoom(params)
    }

    suspend fun reportRoomUser(anchorName: String?, name: String?, vid: String?):Any {
        val params = hashMapOf<String, String>()
        // Each key is always sent on a bare map rather than on buildParams, and a null becomes an
        // empty string.
        params["anchorName"] = anchorName ?: ""
        params["name"] = name ?: ""
        params["vid"] = vid ?: ""
        return getApi().removeGuest(params)
    }
}
