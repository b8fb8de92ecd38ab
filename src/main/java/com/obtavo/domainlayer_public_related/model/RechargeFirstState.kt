/*
 * Holds the first-recharge offers state: Idle until a fetch succeeds, then Success carrying the
 * loaded offers list.
 */
package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_user_related.bean.RechargeInfo

/** State of the first-recharge offers. */
sealed class RechargeFirstState {
    object Idle : RechargeFirstState()

    class Success(private val info: ArrayList<RechargeInfo>) : RechargeFirstState() {
        fun rechargeInfo(): ArrayList<RechargeInfo> = info
    }
}
