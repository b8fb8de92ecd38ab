package com.talteren.network.bean

import java.io.Serializable

/** A followed anchor who takes 1-to-1 video calls (the private-chat list). */
class PrivateChat : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    /** The anchor's preview video; empty when there is none. */
    var image_url: String? = null
    var gender: String? = null
    var birthday: String? = null
    var location: String? = null
    var price: Int = 0
    var acceptTicket: Int = 0
    var mlId: Int = 0
    var solo_id: Int = 0
    /** 1 = free, 3 = busy. */
    var status: Int = 0
    /** Set by the list: the preview of this row is playing. */
    @Transient
    var isPlayer: Boolean = false
}
