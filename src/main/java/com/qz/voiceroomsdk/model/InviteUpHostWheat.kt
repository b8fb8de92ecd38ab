package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

/**
 *   @params 主控制语音间成员，邀请上麦
 */
suspend fun inviteUpHostWheat(intent: RoomIntent.InviteUpHostWheatIntent) =
    RoomSeatRepository.instance
        .takeSeatInvitation(intent.userId, intent.seatIndex, intent.roomId)
