/*
 * Singleton object whose invoke returns without reading or rethrowing the AppException.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

//拒绝，用户申请的上麦,失败
object RejectJoinCloudRoomError : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {

    }

}
