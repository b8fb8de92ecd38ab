package com.talteren.network.bean.login

import java.io.Serializable

/** Help for users who cannot log in: a hint and the page to find a third-party account. */
class LoginProblemWrapperEntity : Serializable {
    var hint: String? = null
    var thirdAccountFoundUrl: String? = null
}
