/*
 * Lets code outside this module ask whether the user may open a voice room, and open the
 * room-prepare screen. The permission check asks the server for its prepare answer in a coroutine
 * and reports a boolean to the caller's callback.
 */
package com.qz.rtcliveboardmodule.autoservice

import android.content.Context
import com.qz.rtcliveboardmodule.activity.stream.VoiceRoomPrepareActivity
import com.talteren.bridge.auto_service.IVoiceRoomModuleService
import d.v.c.repository.VoicePrepareRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class VoiceRoomModuleServiceImpl : IVoiceRoomModuleService {
    private val scope = MainScope()

    /** The user may open a voice room when the server's prepare answer gives no reason against it. */
    override fun checkVoiceRoomPermission(context: Context, callback: (Boolean) -> Unit) {
        // MainScope runs on the main dispatcher, so the callback is called on the main thread once
        // the request finishes.
        scope.launch {
            // Any exception from the request becomes null here, and the callback then gets false
            // rather than an error.
            val prepare = runCatching { VoicePrepareRepository.getPrepareInfo() }.getOrNull()
            callback(prepare != null && prepare.teleHouseUnauthReason == null)
        }
    }

    override fun startVoiceRoom(context: Context) {
        VoiceRoomPrepareActivity.start(context)
    }
}
