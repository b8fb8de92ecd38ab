/*
 * Stateless singleton implementing (AppException) -> Unit whose invoke ignores the exception
 * entirely.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

/**
 *   @params 主控制语音间成员，申请上麦/申请下麦 失败，不做处理
 */
object HostControlWheatError : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {
    }

}
