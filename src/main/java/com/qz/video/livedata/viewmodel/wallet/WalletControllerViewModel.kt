/*
 * Turns either wallet query intent into one balance request through BaseViewModel's request, and
 * publishes the result as WalletState.BalanceSuccess.
 */
package com.qz.video.livedata.viewmodel.wallet

import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import com.qz.video.api.HomeListApi
import com.qz.video.livedata.viewmodel.user.UserIntent

/** The user's wallet: reads the balance on request. */
class WalletControllerViewModel : BaseViewModel() {
    override fun handleIntent(intent: MVIIntent) {
        // QueryBalance and UserIntent.QueryWallet share this path, and all other intents are
        // ignored.
        if (intent == WalletIntent.QueryBalance || intent == UserIntent.QueryWallet) {
            request({ HomeListApi.walletBalance() }, { setState(WalletState.BalanceSuccess(it)) })
        }
    }
}
