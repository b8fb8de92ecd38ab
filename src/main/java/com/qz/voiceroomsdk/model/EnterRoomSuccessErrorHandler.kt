/*
 * On any AppException, writes a fixed message under the BaseVoiceRoomFragement tag; the
 * exception's own details are not logged.
 */
package com.qz.voiceroomsdk.model

import com.brivatix.common.util.LogUtil
import com.obtavo.datalayer_public_related.net.jetpack.AppException

object EnterRoomSuccessErrorHandler : Function1<AppException,Unit>{
    override fun invoke(it: AppException) {
        LogUtil.log("BaseVoiceRoomFragement","66666666")
    }
}
