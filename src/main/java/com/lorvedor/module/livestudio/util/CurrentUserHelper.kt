package com.lorvedor.module.livestudio.util

import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.talteren.network.livedatabus.ShutUpParameter

/** What the current user knows about the room's users. */
object CurrentUserHelper {
    private var livingAnchor: String? = null

    /** The anchor living on this device (set by the streamer screen while its live runs), or null. */
    @JvmStatic fun getLivingAnchorName(): String? = livingAnchor
    @JvmStatic fun setLivingAnchorName(name: String?) { livingAnchor = name }

    /** Whether [name] is banned from speaking: the last ban decision posted on "USER_INFO_DIALOG_SHUT_UP" for them. */
    fun isUserBanned(name: String?): Boolean {
        val last = LiveDataBusX.get().with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java).value
        return name != null && last?.name == name && !last.cancel
    }
}
