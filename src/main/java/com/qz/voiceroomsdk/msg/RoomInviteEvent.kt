/*
 * Sealed result type for invite-status messages; both subclasses wrap the same nullable entity, so
 * receivers tell an invite from a rejection only by subclass.
 */
package com.qz.voiceroomsdk.msg

import com.lorvedor.sdk.im.bean.PrivateLetterInviteStatusMessageEntity
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

sealed class RoomInviteEvent : JetpackResult() {
    data class CloudRoomInviteMsg(
        val data: PrivateLetterInviteStatusMessageEntity?,
    ) : RoomInviteEvent()

    data class CloudRoomRejectInviteMsg(
        val data: PrivateLetterInviteStatusMessageEntity?,
    ) : RoomInviteEvent()
}
