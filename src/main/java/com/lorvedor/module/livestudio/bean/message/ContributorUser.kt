package com.lorvedor.module.livestudio.bean.message

/** The user on a seat of the contributor ranking; a [stealth] user shows as a mystery man. */
class ContributorUser : java.io.Serializable {
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    var stealth: Boolean = false

    constructor()

    /** A ranked user as the seat list builds one; only its name, nickname, logo and stealth are kept. */
    constructor(
        name: String?, logoUrl: String?, remark: String?, nickname: String?, level: Int, vipLevel: Int, nobleLevel: Int,
        anchorLevel: Int, gender: Int, stealth: Boolean, live: LiveBean?, guardType: Int, guardLevel: Int, fansLevel: Int
    ) {
        this.name = name
        this.logoUrl = logoUrl
        this.nickname = nickname
        this.stealth = stealth
    }
}
