package com.talteren.bridge.auto_service

import android.content.Context

/** Services of the voice-room module that other modules call (found through [AutoService]). */
interface IVoiceRoomModuleService {
    /** Asks whether the current user may open a voice room; the answer goes to [callback]. */
    fun checkVoiceRoomPermission(context: Context, callback: (Boolean) -> Unit)
}
