/*
 * Wraps the room-list gateway API for the step before a voice room opens: listing rooms, fetching
 * preparation info and starting a room. The calls that take parameters build on makeBasicParams,
 * so the session fields are sent too.
 */
package d.v.c.repository

import com.qz.voiceroomsdk.bean.StartVoiceRoomEntity
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean
import com.qz.voiceroomsdk.bean.VoiceRoomPrepareBean
import com.qz.voiceroomsdk.voiceroom.model.api.VoiceRoomListApi
import network.base.BaseRequest
import network.host.NetworkFacade

object VoicePrepareRepository : BaseRequest() {

    /**
     * Nothing is cached here; each request fetches the API from the gateway service.
     */
    private fun getPrepareService(): VoiceRoomListApi {
        return NetworkFacade.getGatewayService().create(VoiceRoomListApi::class.java)
    }

    //交友房列表 预备房
    suspend fun getVoiceAndCloudList(refresh:Boolean): ArrayList<VoiceAndCloudListBean> {
        return getPrepareService().listRooms()
    }

     suspend fun getPrepareInfo(): VoiceRoomPrepareBean {
        // Only the session: the room is prepared for the logged-in user.
        val params = makeBasicParams()
        return getPrepareService().prepareRoom(params)
    }

    suspend fun startVoiceRoom(vid:String, title:String, category:String, teleHouseCheck:Int, permission:Int = 10): StartVoiceRoomEntity {
        val params = makeBasicParams()
        params["vid"] = vid
        params["title"] = title
        // teleHouseCheck and permission go in as Int values, not text; permission is 10 unless the
        // caller passes one.
        params["teleHouseCheck"] = teleHouseCheck
        params["category"] = category
        params["permission"] = permission
        return getPrepareService().startRoom(params)
    }
}
