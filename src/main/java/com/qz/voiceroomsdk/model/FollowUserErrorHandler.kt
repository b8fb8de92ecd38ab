/*
 * Callback object that accepts an AppException and takes no action on it.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

object FollowUserErrorHandler : Function1<AppException,Unit>{
    override fun invoke(it: AppException) {
    }

}
