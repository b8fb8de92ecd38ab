/*
 * Sends the intent's room id and hostName to RoomRepository.reportEnterSuccess and returns its
 * RoomSeatListBean, which may be null.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomRepository
import com.qz.voiceroomsdk.bean.RoomSeatListBean

suspend fun enterCloudRoom(intent: RoomIntent.EnterCloudRoom): RoomSeatListBean? {
    val host = intent.roomId ?: return null // 没有房间id时不发请求,直接返回null
    return RoomRepository.reportEnterSuccess(
        host,
        intent.hostName
    )
}
