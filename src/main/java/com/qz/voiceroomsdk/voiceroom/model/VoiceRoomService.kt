/*
 * Declares the voice room operations: user info, room creation and entry, role, custom data and
 * CDN publishing. The companion hands out the one implementation, VoiceRoomServiceImpl, from its
 * synchronized singleton.
 */
package com.qz.voiceroomsdk.voiceroom.model

import android.content.Context
import com.qz.voiceroomsdk.bean.PublishCdnList
import com.qz.voiceroomsdk.voiceroom.model.service.VoiceRoomServiceImpl

/**
 * 语音聊天室服务
 */
abstract class VoiceRoomService {

    abstract fun createRoom(roomId: String, callback: RoomCallback?)
    abstract fun setListener(listener: VoiceRoomListener?)
    abstract fun setUserInfo(userId: String?, userSig: String?, userName: String?, avatar: String?)
    abstract fun switchRole(role: Int)
    abstract fun sendCustomData(data: ByteArray, repeatCount: Int)
    abstract fun startPublish(
        publishCdnList: ArrayList<PublishCdnList>,
        isAnchor: Boolean,
        roomId: String?,
        userId: String?
    )
    abstract fun enterRoom(roomId: String, callback: RoomCallback?)

    companion object {
        fun getInstance(context: Context): VoiceRoomService? {
            return VoiceRoomServiceImpl.getInstance(context)
        }

        // After release, the next getInstance call builds a fresh implementation.
        fun release() {
            VoiceRoomServiceImpl.release() // 释放单例
        }
    }
}
