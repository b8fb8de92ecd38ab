package com.obtavo.domainlayer_public_related.model

/** Outcome of sending a gift. */
sealed class GiftSendResult {
    object Success : GiftSendResult()
    object InsufficientBalance : GiftSendResult()
    class Failure(val message: String) : GiftSendResult()
}
