/*
 * Turns seat, room, manager, follow and sound-wave actions into form maps for ApiService and
 * awaits each suspend call. Most methods start from makeBasicParams, inherited from
 * BaseSessionApi, and add their own keys. A few build a bare HashMap or use createEmptyParams, so
 * those forms lack whatever the basic params add. Nullable arguments are either dropped or
 * replaced with "", "0" or 0, since Retrofit throws on a null field value.
 */
package d.v.c.repository

import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity
import com.talteren.network.bean.cloud.CloudRoomManagerEntity
import com.talteren.network.repository.enums.UserInfoExtendFieldType
import com.talteren.network.repository.enums.UserInfoFieldType
import com.talteren.network.response.FollowFriendEntity
import com.talteren.network.response.UserInfoEntity
import com.qz.voiceroomsdk.bean.SoundLightCircleBean
import com.qz.voiceroomsdk.bean.TakeSeatStatusBean
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean
import d.v.c.api.ApiService
import network.base.BaseSessionApi

object RoomSeatRepository : BaseSessionApi<ApiService>() {
    /** The repository itself (callers reach it as RoomSeatRepository.instance). */
    val instance get() = this


    override fun getServiceClass(): Class<ApiService> = ApiService::class.java

    suspend fun muteAllSeats(state: Boolean?, vid: String?): Any {
        val params = makeBasicParams()
        // The value is inverted: a state of true sends hasAudio=false, so true mutes all seats; a
        // null state omits the key.
        state?.apply {
            params["hasAudio"] = !state
        }
        vid?.apply {
            params["vid"] = vid
        }
        return getApi().muteAllSeats(params)
    }

    suspend fun updateInvitationStatus(id: Int?, state: Int?): Any {
        val params = HashMap<String, String>()
        // A null id sends an empty value and a null state sends "0", so both keys are always
        // present.
        params["id"] = id?.toString() ?: "" // 请求邀请ID
        params["status"] = state?.toString() ?: "0"
        return getApi().updateInvitationStatus(params)
    }

    suspend fun updateSeatApplyStatus(id: Int?, state: String?): Any {
        val params = makeBasicParams()
        params["status"] = state ?: ""
        // id ?: "" puts either an Int or a String into the Any map; both are written with
        // toString, so 12 is sent as "12" and null as an empty value.
        params["id"] = id ?: "" // 请求申请ID
        return getApi().reviewSeatApply(params)
    }

    suspend fun addTeleHouseManager(name: String?, vid: String?): Any {
        val map = makeBasicParams()
        map["name"] = name ?: ""
        map["vid"] = vid ?: ""
        return getApi().addTeleHouseManager(map)
    }

    suspend fun cancelSeatApply(id: Int?): Any {
        val map = makeBasicParams()
        map["id"] = id ?: ""
        return getApi().cancelSeatApply(map)
    }

    suspend fun moveSeat(vid: String?, index: Int?): Any {
        val map = makeBasicParams()
        map["vid"] = vid ?: ""
        // A null index sends seatIndex as an empty value, not 0.
        map["seatIndex"] = index ?: ""
        return getApi().moveSeat(map)
    }

    suspend fun toggleSeatReview(state: Boolean, vid: String?): Any {
        val map = makeBasicParams()
        // The value is inverted: a state of true sends takeSeatReview=false.
        map["takeSeatReview"] = !state
        map["vid"] = vid ?: ""
        return getApi().toggleSeatReview(map)
    }

    suspend fun followUser(name: String?, vid: String?): FollowFriendEntity? {
        val map = makeBasicParams()
        map["name"] = name ?: ""
        // vid is sent only when it is non-null and non-empty; name is always present.
        if (!vid.isNullOrEmpty()) {
            map["vid"] = vid
        }
        return getApi().followUser(map)
    }

    suspend fun getRoom(vid: String): VoiceAndCloudListBean {
        val params = HashMap<String, String>()
        params["vid"] = vid
        return getApi().getRoom(params)
    }

    suspend fun buySoundWave(bid: Int?, vid: String?): ArrayList<SoundLightCircleBean> {
        val map = HashMap<String, Any>()
        // bid becomes uiLevel, or 0 when null; this form is a bare map without the basic params.
        map["uiLevel"] = bid ?: 0
        map["vid"] = vid ?: ""
        return getApi().buySoundWave(map)
    }

    suspend fun chooseSoundWave(bid: Int?, vid: String?): ArrayList<SoundLightCircleBean> {
        val map = HashMap<String, Any>()
        map["uiLevel"] = bid ?: 0
        map["vid"] = vid ?: ""
        return getApi().chooseSoundWave(map)
    }

    suspend fun getSeatApplyList(vid: String?): List<AskForJoinCloudRoomEntity> {
        val map = makeBasicParams()
        map["vid"] = vid ?: ""
        return getApi().getSeatApplyList(map)
    }

    suspend fun getSoundWaveList(): ArrayList<SoundLightCircleBean> {
        // Sends only the params that createEmptyParams returns.
        return getApi().getSoundWaveList(createEmptyParams())
    }

    suspend fun getUserInfo(name: String?, anchorName: String?): UserInfoEntity {
        val map = makeBasicParams()
        map["name"] = name ?: ""
        // field and extendField come from the enums' field values, not from the caller.
        map["field"] = UserInfoFieldType.ALL.field
        map["anchorName"] = anchorName ?: ""
        map["extendField"] = UserInfoExtendFieldType.PERSONAL.field
        return getApi().getUserInfo(map)
    }

    suspend fun getRoomManagers(vid: String?): List<CloudRoomManagerEntity> {
        val map = makeBasicParams()
        map["vid"] = vid ?: ""
        return getApi().getRoomManagers(map)
    }

    suspend fun muteRoom(vid: String?, state: Boolean): Any {
        val map = makeBasicParams()
        map["vid"] = vid ?: ""
        // Unlike muteSeat and muteAllSeats, this is not inverted: a state of true sends
        // enableAudio "true".
        map["enableAudio"] = state.toString()
        return getApi().muteRoom(map)
    }

    suspend fun takeSeatInvitation(name: String?, index: Int?, vid: String?): String {
        val map = HashMap<String, String>()
        map["name"] = name ?: ""
        // A null index falls back to seat "0".
        map["seatIndex"] = index?.toString() ?: "0"
        map["vid"] = vid ?: ""
        return getApi().takeSeatInvitation(map)
    }

    suspend fun leaveSeat(name: String?, transfer: Boolean, vid: String?): Any? {
        val map = makeBasicParams()
        map["vid"] = vid ?: ""
        map["name"] = name ?: ""
        // Retrofit writes the Boolean as the text true or false.
        map["transferSeat"] = transfer
        return getApi().leaveSeat(map)
    }

    suspend fun muteSeat(state: Boolean?, name: String?, vid: String?): Any {
        val map = makeBasicParams()
        // vid, name and state are each added only when non-null, so any of them may be missing
        // from the form.
        vid?.apply {
            map["vid"] = vid
        }
        name?.apply {
            map["name"] = name
        }
        state?.apply {
            // This is the same inversion as muteAllSeats: true means no audio for that seat.
            map["hasAudio"] = !state
        }
        return getApi().muteSeat(map)
    }

    /**
     * Its body matches updateSeatApplyStatus, and both post to reviewSeatApply.
     */
    suspend fun reviewSeatApplyStatus(id: Int?, state: String?): Any {
        val params = makeBasicParams()
        params["status"] = state ?: ""
        params["id"] = id ?: "" // 请求申请ID
        return getApi().reviewSeatApply(params)
    }

    suspend fun removeTeleHouseManager(name: String?, vid: String?): Any {
        val map = makeBasicParams()
        map["name"] = name ?: ""
        map["vid"] = vid ?: ""
        return getApi().cancelTeleHouseManager(map)
    }

    suspend fun applySeat(vid: String, index: String, invitationId: Int?): TakeSeatStatusBean {
        val params = HashMap<String, String>()
        params["seatIndex"] = index
        params["vid"] = vid
        // An invitationId of 0 or none means no invitation, so the field is left out.
        if (invitationId != null && invitationId != 0) {
            // The string template turns 12 into "12", since this map holds only Strings.
            params["invitationId"] = "$invitationId"
        }
        return getApi().applySeat(params)
    }

    suspend fun unfollowUser(name: String?, vid: String?): FollowFriendEntity {
        val map = makeBasicParams()
        map["name"] = name ?: ""
        // This follows the same vid rule as followUser.
        if (!vid.isNullOrEmpty()) {
            map["vid"] = vid
        }
        return getApi().unfollowUser(map)
    }
}
