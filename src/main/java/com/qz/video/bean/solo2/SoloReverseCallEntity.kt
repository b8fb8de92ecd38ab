package com.qz.video.bean.solo2

import com.talteren.network.bean.SoloEntity
import java.io.Serializable

/** A reply of the app gateway. */
class SoloReverseCallEntity : Serializable {
    /** The calling anchor. */
    var mlInfo: SoloEntity? = null
    /** Seconds left to answer. */
    var countDown: Int = 0
    /** When the app received the call (ms), stamped by the app. */
    var receiveCallTime: Long = 0
}
