package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.bean.SocketReceiveEntity

/** IM seat request or seat invitation for the voice rooms, posted on the flow event bus. */
class VoiceRoomPrtMsgEvent(val data: SocketReceiveEntity)
