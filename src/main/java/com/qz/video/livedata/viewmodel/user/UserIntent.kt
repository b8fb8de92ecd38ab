package com.qz.video.livedata.viewmodel.user

import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

/** User requests. */
sealed class UserIntent : MVIIntent {
    /** Read the wallet again (after it changed). */
    object QueryWallet : UserIntent()
}
