/*
 * Captures the view model and intent for invoke to use.
 */
package com.qz.voiceroomsdk.model

//移除房间管理员成功，通知状态
class RemoveCloudRoomManagerSuccess(
    private val model: CloudListenControllerViewModel,
    private val intent: VoiceRoomAction.RemoveCloudRoomManagerIntent,
):Function1<Any,Unit> {
    override fun invoke(p1: Any) {
        // Ignores p1; the posted name comes from the intent.
        model.postState(VoiceRoomState.RemoveCloudRoomManagerState(intent.name))
    }
}
