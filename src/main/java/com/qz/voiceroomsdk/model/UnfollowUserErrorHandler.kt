/*
 * Lambda receiving an AppException; its empty body neither logs nor rethrows the exception.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

val UnfollowUserErrorHandler = { exception: AppException ->
    // Failures are ignored.
}
