package com.qz.voiceroomsdk.bean

import com.qz.voiceroomsdk.voiceroom.ui.entity.VoiceRoomSeatEntity

/** A seat entity and its position in the seat list. */
data class MuteUserIndexBean(val seatEntity: VoiceRoomSeatEntity, val index: Int)
