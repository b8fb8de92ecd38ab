package com.talteren.network.bean

import java.io.Serializable

/** Reply of a login or registration: the account name and its new session id. */
class LoginEntity : Serializable {
    var name: String? = null
    var sessionId: String? = null
    var nickname: String? = null
}
