/*
 * Mutable, serializable state of one cloud-listen seat: occupant identity, mute and talk flags,
 * score text and audio flags.
 */
package com.qz.voiceroomsdk.bean

import android.text.TextUtils

import java.io.Serializable

class CloudListenSeatEntity : Serializable {
    var seatIndex = 0
    var userId: String? = null
    var nickname: String? = null
    var userAvatar: String? = null
    var soundWaveUiLevel = 0
    var isTalk = false
    var isUserMute = false
    var isManagerMute = false
    var mySelfMute = false
    /**
     * The score is kept as text and starts as an empty string rather than null.
     */
    var score: String? = ""       //收益
    var enableAudio: Boolean = true
    var liveStealth: Boolean = false
    var hasAudio: Boolean = true
    var seatRecordId : Int? = 0

    /**
     * A seat counts as used whenever userId is neither null nor empty.
     */
    val isUsed: Boolean
        get() = !TextUtils.isEmpty(userId)
}
