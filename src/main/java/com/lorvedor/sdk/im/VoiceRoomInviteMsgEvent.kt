package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.bean.SocketReceiveEntity

/** IM private letter inviting to a voice-room seat, posted on the flow event bus. */
class VoiceRoomInviteMsgEvent(val data: SocketReceiveEntity)
