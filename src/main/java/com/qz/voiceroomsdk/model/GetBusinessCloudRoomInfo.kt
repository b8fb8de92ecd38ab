/*
 * Loads the VoiceAndCloudListBean for the intent's room id through RoomSeatRepository.getRoom and
 * returns it, possibly null.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository
import com.qz.voiceroomsdk.bean.VoiceAndCloudListBean

suspend fun getBusinessCloudRoomInfo(intent: RoomIntent.GetBusinessCloudRoomInfo): VoiceAndCloudListBean? {
    val host = intent.roomId?:return null//没有房间id时不发请求,直接返回null
    return RoomSeatRepository.getRoom(host)
}
