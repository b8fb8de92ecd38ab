/*
 * Singleton of function type (AppException) -> Unit; calling it has no effect.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

/**
 *   @params 主控制语音间成员，邀请上麦失败，不做处理
 */
object InviteUpHostWheatError : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {
    }

}
