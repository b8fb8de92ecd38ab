/*
 * A function object that returns the private "SP_VOICE" SharedPreferences from the network
 * client's application context each time it is invoked.
 */
package com.qz.voiceroomsdk.utils

import android.content.Context
import android.content.SharedPreferences
import com.lorvedor.sdk.network.EVBaseNetworkClient

internal object VoiceRoomSpProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return EVBaseNetworkClient.appContext().getSharedPreferences("SP_VOICE", Context.MODE_PRIVATE)
    }
}
