package com.lorvedor.module.livestudio.util

import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.talteren.network.livedatabus.ShutUpParameter

/** What the current user knows about the room's users. */
object CurrentUserHelper {
    private var livingAnchor: String? = null
    private var anchorName: String? = null
    private var videoId: String? = null
    private var videoTitle: String? = null
    private var videoClassify: String? = null

    /** The room now shown (set by the room page once its room is known): anchor [anchor], live [vid], [title], [classify]. */
    @JvmStatic fun setRoom(anchor: String?, vid: String?, title: String?, classify: String? = null) {
        anchorName = anchor; videoId = vid; videoTitle = title; videoClassify = classify
    }
    @JvmStatic fun getAnchorName(): String? = anchorName
    @JvmStatic fun getVideoId(): String? = videoId
    @JvmStatic fun getVideoTitle(): String? = videoTitle
    @JvmStatic fun getVideoClassify(): String? = videoClassify
    @JvmStatic fun getCurrentUserName(): String? = com.lorvedor.sdk.network.session.UserSession.getUserName()

    /** The anchor living on this device (set by the streamer screen while its live runs), or null. */
    @JvmStatic fun getLivingAnchorName(): String? = livingAnchor
    @JvmStatic fun setLivingAnchorName(name: String?) { livingAnchor = name }

    /** Whether [name] is banned from speaking: the last ban decision posted on "USER_INFO_DIALOG_SHUT_UP" for them. */
    fun isUserBanned(name: String?): Boolean {
        val last = LiveDataBusX.get().with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java).value
        return name != null && last?.name == name && !last.cancel
    }
}
