/*
 * Logs the room id together with the current session user id. Then it requests a SingBean token
 * for that room from RoomRepository.getRoomToken.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomRepository
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.LogUtil
import com.qz.voiceroomsdk.bean.SingBean

suspend fun generateSign(intent: RoomIntent.GenerateSign): SingBean? {
    LogUtil.log("qianming",intent.roomId+",,,userId=="+ UserSession.getUserId())

    return RoomRepository.getRoomToken(intent.roomId)
}
