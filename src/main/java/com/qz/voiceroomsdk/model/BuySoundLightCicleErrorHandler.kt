/*
 * Callback object that takes an AppException and takes no action on it.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

object BuySoundLightCicleErrorHandler : Function1<AppException,Unit>{
    override fun invoke(it: AppException) {
    }

}
