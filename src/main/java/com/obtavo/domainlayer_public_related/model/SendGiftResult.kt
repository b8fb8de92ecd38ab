package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

/** Outcome of sending a gift, as a view-model state. */
sealed class SendGiftResult : JetpackResult() {
    object Success : SendGiftResult()
    object InsufficientBalance : SendGiftResult()
    class Error(val message: String) : SendGiftResult()
}
