package com.talteren.network.bean

import java.io.Serializable

/** A reply of the app gateway. */
class SoloEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    var gender: String? = null
    var birthday: String? = null
    var signature: String? = null
    /** Coins per minute. */
    var price: Int = 0
    /** 1 = free to take a call. */
    var status: Int = 0
    /** 1 = the anchor accepts call tickets. */
    var acceptTicket: Int = 0
    var living: Boolean = false
    var imageUrl: String? = null
    var location: String? = null
    var mlId: Int = 0
}
