/*
 * Takes an AppException and ignores it, because the body is empty.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

internal object GetSdkConfigInfoErrorHandler:(AppException)->Unit {
    override fun invoke(p1: AppException) {}
}
