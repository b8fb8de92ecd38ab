/*
 * Keeps CDN publish settings in a lazily created, process-wide instance and hands them to
 * VoiceRoomTRTCService. setPublishInfo must run first. Until it does, publishCdnList is null and
 * publishToUsers does nothing. The roomId given earlier is passed along with each call's user
 * list.
 */
package com.qz.voiceroomsdk.voiceroom.model

import com.qz.voiceroomsdk.bean.PublishCdnList
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService

class VoiceRoomManager {

    private var publishCdnList: ArrayList<PublishCdnList>? = null
    private var roomId: String? = null
    private var userId: String? = null
    private val tag: String = "VoiceRoomManager"

    fun setPublishInfo(
        publishCdnList: ArrayList<PublishCdnList>,
        roomId: String?,
        userId: String?
    ){
        this.publishCdnList = publishCdnList
        this.roomId = roomId
        this.userId = userId
    }
    fun publishToUsers(userIds: List<String>) {
        publishCdnList?.let {
            VoiceRoomTRTCService.instance.updatePublish(it, true, roomId, userIds)
        }
    }

    companion object {
        /**
         * The getter is exposed to Java as sharedInstance; getInstance returns the same lazily
         * built object.
         */
        @get:JvmName("sharedInstance") val instance: VoiceRoomManager by lazy { VoiceRoomManager() }
        fun getInstance() = instance
    }
}
