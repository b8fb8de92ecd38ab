/*
 * Routes first-recharge intents. A reset sets the dialog counter back to zero. A fetch loads
 * offers from the wallet API and publishes them as Success on a state flow that starts as Idle.
 */
package com.obtavo.domainlayer_public_related.model

import androidx.lifecycle.ViewModel

/** First-recharge offer state: how often its dialog was shown in this session. */
class RechargeFirstViewModel : ViewModel() {
    var dialogTimes = 0
        private set

    fun dispatch(intent: RechargeFirstIntent) {
        when (intent) {
            RechargeFirstIntent.ResetDialogTimes -> dialogTimes = 0
            RechargeFirstIntent.FetchRechargeInfo -> fetchRechargeInfo()
        }
    }

    /**
     * Keeps only the latest state. A failed fetch leaves it unchanged, because the error handler
     * is empty.
     */
    private val state = kotlinx.coroutines.flow.MutableStateFlow<RechargeFirstState>(RechargeFirstState.Idle)

    fun rechargeState(): kotlinx.coroutines.flow.StateFlow<RechargeFirstState> = state

    fun sendIntent(intent: RechargeFirstIntent) = dispatch(intent)

    /**
     * Runs the request on the IO scheduler and sets the state from that thread, which
     * MutableStateFlow allows.
     */
    private fun fetchRechargeInfo() {
        com.talteren.bridge.pay.WalletApi.api().firstRechargeInfo(com.talteren.bridge.pay.WalletApi.params())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ state.value = RechargeFirstState.Success(ArrayList(it)) }, { })
    }
}
