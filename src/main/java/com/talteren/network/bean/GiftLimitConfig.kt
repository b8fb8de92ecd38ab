package com.talteren.network.bean

import java.io.Serializable

/** The user levels needed for the limited gifts, online and offline. */
class GiftLimitConfig : Serializable {
    var online: Int = 0
    var offline: Int = 0
}
