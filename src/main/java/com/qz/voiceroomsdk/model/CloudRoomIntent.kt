/*
 * Sealed MVI intents for cloud rooms; the sole case adds a manager.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

sealed class CloudRoomIntent : MVIIntent {
    data class AddCloudRoomManagerIntent(val name: String?, val vid: String?) : CloudRoomIntent()
}
