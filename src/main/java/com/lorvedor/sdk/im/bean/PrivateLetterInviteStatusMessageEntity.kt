/*
 * Serializable holder for a private-letter invite status: sender and recipient names, room, seat
 * index and status code.
 */
package com.lorvedor.sdk.im.bean

import java.io.Serializable

data class PrivateLetterInviteStatusMessageEntity(
        val cmd: String,
        val fromName: String,
        val id: Int,
        /**
         * 房间ID
         */
        val roomId: String,
        val seatIndex: Int,
        val status: Int,
        val toName: String
) : Serializable {
}
