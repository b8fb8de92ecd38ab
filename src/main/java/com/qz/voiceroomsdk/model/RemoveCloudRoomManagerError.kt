/*
 * Singleton (AppException) -> Unit whose invoke swallows the exception without rethrowing.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

//移除房间管理员失败，不做处理
object RemoveCloudRoomManagerError : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {

    }
}
