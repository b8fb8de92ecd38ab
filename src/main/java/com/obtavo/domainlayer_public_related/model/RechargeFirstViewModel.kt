package com.obtavo.domainlayer_public_related.model

import androidx.lifecycle.ViewModel

/** First-recharge offer state: how often its dialog was shown in this session. */
class RechargeFirstViewModel : ViewModel() {
    var dialogTimes = 0
        private set

    fun dispatch(intent: RechargeFirstIntent) {
        when (intent) {
            RechargeFirstIntent.ResetDialogTimes -> dialogTimes = 0
        }
    }
}
