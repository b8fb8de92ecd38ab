/*
 * Singleton handler that takes an AppException and discards it, returning Unit.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

/**
 * 获取用户信息失败，不做处理
 */
object GetUserInfoError : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {
    }
}
