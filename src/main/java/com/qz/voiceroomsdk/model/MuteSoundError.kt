/*
 * Singleton (AppException) -> Unit callback; the exception is received and dropped.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

/**
 * 语音房成员禁麦/解禁失败，不做处理
 */
object MuteSoundError : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {
    }

}
