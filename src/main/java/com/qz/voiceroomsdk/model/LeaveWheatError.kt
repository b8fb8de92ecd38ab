/*
 * Singleton function object accepting an AppException; its empty invoke leaves state unchanged.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

/**
 *   @params  语音房间群内，玩家请求下麦 失败，不做处理
 */
object LeaveWheatError : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {
    }
}
