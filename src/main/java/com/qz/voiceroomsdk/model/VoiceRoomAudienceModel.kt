package com.qz.voiceroomsdk.model

import androidx.lifecycle.MutableLiveData
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.qz.voiceroomsdk.bean.ConfiginfoBean
import com.qz.voiceroomsdk.bean.CreateRoomBean
import com.qz.voiceroomsdk.bean.RoomSeatListBean
import com.qz.voiceroomsdk.bean.SingBean
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean
import d.v.c.repository.VoiceRoomRepository
import d.v.c.repository.VoiceUserRepository

/** Room, seats and RTC credentials of a voice room, for the host and the audience screens. */
class VoiceRoomAudienceModel : BaseViewModel() {
    data class MuteState(val userId: String?, val mute: Boolean)

    val seatListLiveData = MutableLiveData<RoomSeatListBean>()
    val scoreListLiveData = MutableLiveData<VoiceAndCloudListBean?>()
    val muteLiveData = MutableLiveData<MuteState>()
    val enterRoomFailLiveData = MutableLiveData<Any>()
    val signLiveData = MutableLiveData<SingBean>()
    val onSeatFailLiveData = MutableLiveData<String?>()
    val configData = MutableLiveData<ConfiginfoBean>()
    val createRoomData = MutableLiveData<CreateRoomBean>()
    val seatIndexLiveData = MutableLiveData<Int>()
    val seatPositionLiveData = MutableLiveData<Int>()

    /** The host's account: its RTC config is loaded. */
    fun setUserId(userId: String?) {
        userId ?: return
        request({ VoiceRoomRepository.getConfigInfo(userId) }, { it?.let { bean -> configData.value = bean } })
    }

    /** Creates the RTC room of the voice room [roomId]. */
    fun loadRoom(roomId: String) = request({ VoiceRoomRepository.createRoom(roomId) }, { createRoomData.value = it })

    /** Tells the server the host's RTC room is up. */
    fun syncRoomUser(roomId: String?, userId: String?) {
        roomId ?: return
        request({ VoiceRoomRepository.leaveRoom(roomId) }, {})
    }

    fun getSeatList(roomId: String?) {
        roomId ?: return
        request({ VoiceRoomRepository.getSeatList(roomId) }, { seatListLiveData.value = it })
    }

    fun getSeatScore(vid: String?) {
        vid ?: return
        request({ VoiceRoomRepository.getVoiceCloudList(vid) }, { scoreListLiveData.value = it })
    }

    fun getUserSig(roomId: String?) = request({ VoiceRoomRepository.getRoomSing(roomId) }, { signLiveData.value = it })

    fun enterRoomSuccess(roomId: String?, userId: String?) =
        request({ VoiceRoomRepository.getRoomSeatStatus(roomId, userId) }, { seatListLiveData.value = it })

    fun enterRoomFail(roomId: String?, userId: String?) =
        request({ VoiceRoomRepository.reportJoinFailure(roomId, userId) }, { enterRoomFailLiveData.value = it })

    /** Leaves the RTC room of [roomId]. */
    fun leaveRoom(roomId: String?) =
        request({ VoiceRoomRepository.stopRoomUser(roomId, com.lorvedor.sdk.network.session.UserSession.getName()) }, {})

    /** Mutes or unmutes [name] on their seat (host or manager). */
    fun muteUser(anchorName: String?, mute: Boolean, name: String?, vid: String?) =
        request({ VoiceRoomRepository.updateUserMute(anchorName, mute, name, vid) }, { muteLiveData.value = MuteState(name, mute) })

    fun setSeatMute(anchorName: String?, mute: Boolean, name: String?, vid: String?) = muteUser(anchorName, mute, name, vid)

    fun muteAll(anchorName: String?, mute: Boolean, vid: String?) =
        request({ VoiceRoomRepository.setUserMute(anchorName, mute, vid) }, { muteLiveData.value = MuteState(null, mute) })

    /** Takes [name] off their seat. */
    fun kickUser(anchorName: String?, name: String?, vid: String?) = request({ VoiceRoomRepository.reportRoomUser(anchorName, name, vid) }, {})

    fun kickOutRoom(anchorName: String?, name: String?, vid: String?) = kickUser(anchorName, name, vid)

    /** Asks the host [anchorName] for seat [seatIndex] (1-based). */
    fun applyMic(anchorName: String?, vid: String, seatIndex: Int) =
        request({ VoiceUserRepository.operateUserSeat(anchorName, vid, seatIndex) }, {}, { onSeatFailLiveData.value = it.errorMsg })

    /** The user hangs up: leaves their seat. */
    fun terminateMicConnection(roomId: String?, userId: String?) = request({ VoiceRoomRepository.stopRoomUser(roomId, userId) }, {})
}
