/*
 * Singleton passable as an (AppException) -> Unit; invoking it does nothing.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

/**
 * 拉流失败，不做处理
 */
object PullStreamError : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {

    }

}
