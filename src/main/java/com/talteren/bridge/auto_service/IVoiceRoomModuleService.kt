package com.talteren.bridge.auto_service

import android.content.Context

/** Services of the voice-room module that other modules call (found through [AutoService]). */
interface IVoiceRoomModuleService {
    /** Asks whether the current user may open a voice room; the answer goes to [callback]. */
    fun checkVoiceRoomPermission(context: Context, callback: (Boolean) -> Unit)

    /** Opens the preparation of the user's voice room (title, category, seat review), which starts it. */
    fun startVoiceRoom(context: Context)
}
