package com.qz.video.livedata.viewmodel.wallet

import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

/** Wallet requests. */
sealed class WalletIntent : MVIIntent {
    object QueryBalance : WalletIntent()
}

/** The wallet: cash balance in fen (1/100 yuan). */
class WalletBalance {
    var walletRmb: Long = 0
}

/** Wallet results. */
sealed class WalletState : JetpackResult() {
    class BalanceSuccess(val balance: WalletBalance) : WalletState()
}
