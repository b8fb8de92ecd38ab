package com.obtavo.datalayer_user_related.bean

/**
 * The signed-in user's assets and gift privileges: coins ([ecoin]), diamonds ([barley]), the rich-man
 * privilege, the recharge-award banner, the room of that award, and the privilege gifts (gift id -> count left).
 */
class UserProperty {
    constructor()

    constructor(barley: Long, ecoin: Long) {
        this.barley = barley
        this.ecoin = ecoin
    }

    var ecoin: Long = 0
    var barley: Long = 0
    var privilege: Boolean = false
    var bannerPrivilege: Boolean = false
    var roomId: String? = null
    var privilegeGifts: HashMap<Int, Int>? = null
    var nobleLevel: Int = 0
}
