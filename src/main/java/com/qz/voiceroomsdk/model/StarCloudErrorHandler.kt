/*
 * Accepts an AppException from starCloud's path and returns Unit without inspecting or rethrowing
 * it.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

val StarCloudErrorHandler = { exception: AppException ->
    // Failures are ignored.
}
