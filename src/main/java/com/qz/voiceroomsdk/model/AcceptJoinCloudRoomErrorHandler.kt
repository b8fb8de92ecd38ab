/*
 * Swallows every AppException raised while accepting a cloud room join, showing nothing.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.AppException

val acceptJoinCloudRoomErrorHandler: (AppException) -> Unit = {

}
