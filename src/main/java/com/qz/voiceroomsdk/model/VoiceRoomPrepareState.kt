/*
 * States that VoiceRoomPrepareModel sets for the list and prepare screens: one per intent outcome,
 * plus Loading ahead of a room start.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.qz.voiceroomsdk.bean.StartVoiceRoomEntity
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean

sealed class VoiceRoomPrepareState : JetpackResult() {
    object Loading : VoiceRoomPrepareState()
    data class RoomListLoaded(val roomList: List<VoiceAndCloudListBean>) : VoiceRoomPrepareState()
    data class StartRoomSuccess(val entity: StartVoiceRoomEntity) : VoiceRoomPrepareState()
}
