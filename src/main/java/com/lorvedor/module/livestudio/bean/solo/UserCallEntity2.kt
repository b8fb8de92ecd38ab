package com.lorvedor.module.livestudio.bean.solo

import java.io.Serializable

/** A reply of the app gateway to a placed 1-to-1 call: the call's id [mlId]. */
class UserCallEntity2 : Serializable {
    var mlId: String? = null
}
