/*
 * Builds a success callback that ignores the result and posts EmptyStateA to the given model.
 */
package com.qz.voiceroomsdk.model

fun addCloudRoomManagerSuccessHandler(model: CloudListenControllerViewModel): (Any) -> Unit = {
    model.postState(VoiceRoomState.EmptyStateA)
}
