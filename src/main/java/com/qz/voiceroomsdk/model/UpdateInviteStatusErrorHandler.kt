/*
 * Handler of type (AppException) -> Unit with an empty body that never rethrows.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

val UpdateInviteStatusErrorHandler = { exception: AppException ->
    // Failures are ignored.
}
