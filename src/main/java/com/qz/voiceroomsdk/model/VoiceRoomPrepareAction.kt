package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

/** Intents of the voice-room list and prepare screens. */
sealed class VoiceRoomPrepareAction : MVIIntent {
    /** Reload the room list; [fromFriend] tells whether the list sits in the friends tab. */
    data class RefreshAction(val fromFriend: Boolean) : VoiceRoomPrepareAction()

    /** Start the prepared room; [check] 1 = seats need review, 0 = automatic. */
    data class StartAction(val vid: String, val title: String, val category: String, val check: Int) : VoiceRoomPrepareAction()
}
