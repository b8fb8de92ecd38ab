/*
 * Turns the intents of the list and prepare screens into VoicePrepareRepository calls and sets a
 * VoiceRoomPrepareState from each result.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import d.v.c.repository.VoicePrepareRepository

/** Room list and room start for the voice-room list and prepare screens. */
class VoiceRoomPrepareModel : BaseViewModel() {
    override fun handleIntent(intent: MVIIntent) {
        when (intent) {
            is VoiceRoomPrepareAction.RefreshAction -> request({
                VoicePrepareRepository.getVoiceAndCloudList(intent.fromFriend)
            }, { setState(VoiceRoomPrepareState.RoomListLoaded(it)) })

            is VoiceRoomPrepareAction.StartAction -> {
                // Loading is set before the start request, so observers see it ahead of
                // StartRoomSuccess; a list refresh sets no Loading.
                setState(VoiceRoomPrepareState.Loading)
                request({
                    VoicePrepareRepository.startVoiceRoom(intent.vid, intent.title, intent.category, intent.check)
                }, { setState(VoiceRoomPrepareState.StartRoomSuccess(it)) })
            }
        }
    }
}
