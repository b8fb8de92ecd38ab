package com.obtavo.domainlayer_public_related.model

/** Intents of the first-recharge offer. */
sealed class RechargeFirstIntent {
    /** A new home session starts: the offer dialog may be shown again. */
    object ResetDialogTimes : RechargeFirstIntent()

    /** Load the first-recharge offers of the recharge options. */
    object FetchRechargeInfo : RechargeFirstIntent()
}
