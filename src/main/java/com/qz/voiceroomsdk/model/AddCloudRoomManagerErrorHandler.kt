/*
 * Turns add-manager failures into toasts. Only error code 16240 shows a message, and every other
 * code is ignored.
 */
package com.qz.voiceroomsdk.model

import com.blankj.utilcode.util.ToastUtils
import com.obtavo.datalayer_public_related.net.jetpack.AppException

val addCloudRoomManagerErrorHandler: (AppException) -> Unit = { e ->
    when (e.errCode) {
        // room manager limit reached
        16240 -> ToastUtils.showShort("房管已达到上限～")
    }
}
