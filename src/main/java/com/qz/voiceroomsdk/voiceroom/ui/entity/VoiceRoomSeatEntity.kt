/*
 * Holds the state of one voice-room seat: its occupant, audio and mute flags, and score. It is
 * Serializable, so every field must stay serializable.
 */
package com.qz.voiceroomsdk.voiceroom.ui.entity

import android.text.TextUtils

import java.io.Serializable

class VoiceRoomSeatEntity : Serializable {
    var seatIndex = 0

    var seatRecordId: Int? = 0

    /**
     * A null or empty value makes isUsed false.
     */
    var userId:String? = null

    var nickname:String? = null

    var enableAudio = false

    var userAvatar:String? = null

    var isUserMute = false

    var isTalk = false

    var liveStealth = false

    var score:String ? = ""

    /**
     * 座位上是否有人
     */
    val isUsed: Boolean
        get() = !TextUtils.isEmpty(userId)

}
