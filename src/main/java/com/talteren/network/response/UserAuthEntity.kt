package com.talteren.network.response

import java.io.Serializable

/** One sign-in method bound to the account ("phone", "weixin", "qq", "sina"...). */
class UserAuthEntity : Serializable {
    var type: String? = null
    var token: String? = null
    var expire: Long = 0
    /** Login flag as the server sends it (1 = this account is used to sign in). */
    var login: Int = 0
    var expire_time: String? = null
}
