package com.obtavo.datalayer_user_related.bean

import java.io.Serializable

/** One award of the first-recharge lottery. */
class RechargeAward : Serializable {
    var name: String? = null
    var icon: String? = null
    var count: Int = 0
}
