package com.obtavo.datalayer_user_related.bean

import java.io.Serializable

/** First-recharge offer of one recharge option: its award list. */
class RechargeInfo : Serializable {
    var optionId: String? = null
    var rechargeOptionId: String? = null
    var detailList: ArrayList<RechargeAward>? = null
}
