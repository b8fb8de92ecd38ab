package com.talteren.network.response

import java.io.Serializable

/** A video (live or recorded) in a home list. */
class VideoInfo : Serializable {
    var vid: String? = null
    var isLiving: Boolean = false
    var isHorizontal: Boolean = false
    var title: String? = null
    var name: String? = null
    var nickname: String? = null
    var thumb: String? = null
}
