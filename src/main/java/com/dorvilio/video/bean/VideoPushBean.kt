/*
 * Holds a video's description, URLs, price, free time, duration and location as public Java fields
 * through @JvmField.
 */
package com.dorvilio.video.bean

import java.io.Serializable
import kotlin.jvm.JvmField

class VideoPushBean: Serializable {
    @JvmField
    var desc: String? = null

    @JvmField
    var playUrl: String? = null

    @JvmField
    var thumb: String? = null

    @JvmField
    var price = 0

    @JvmField
    var freeTime = 0

    @JvmField
    var duration = 0

    @JvmField
    var location: String? = null
}
