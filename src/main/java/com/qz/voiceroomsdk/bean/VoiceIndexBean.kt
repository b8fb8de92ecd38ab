/*
 * Pairs an optional seat entity with its index, and is Serializable.
 */
package com.qz.voiceroomsdk.bean

import com.qz.voiceroomsdk.voiceroom.ui.entity.VoiceRoomSeatEntity
import java.io.Serializable

data class VoiceIndexBean(val seatEntity: VoiceRoomSeatEntity?, val index: Int) : Serializable
