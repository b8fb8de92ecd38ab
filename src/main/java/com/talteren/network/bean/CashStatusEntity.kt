package com.talteren.network.bean

import java.io.Serializable

/** Outcome of a withdrawal request: status 1 = accepted, otherwise [message] says why not. */
class CashStatusEntity : Serializable {
    var status: Int = 0
    var message: String? = null
}
