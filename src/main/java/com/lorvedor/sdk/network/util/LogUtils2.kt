package com.lorvedor.sdk.network.util

import android.util.Log
import com.lorvedor.sdk.network.EVBaseNetworkClient

/** Debug log of the network client, written only in debug mode. */
object LogUtils2 {
    @JvmStatic
    fun d(tag: String?, msg: String?) {
        if (EVBaseNetworkClient.config.debugMode) Log.d(tag, msg ?: "")
    }
}
