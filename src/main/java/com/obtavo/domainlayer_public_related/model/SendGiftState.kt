package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

/** Results of a gift send as view-model states: [ShowTip] when the balance is short. */
sealed class SendGiftState : JetpackResult() {
    object ShowTip : SendGiftState()
    class Error(val message: String?) : SendGiftState()
    /** Gift [gift] of place [type] was sent. */
    class Success(val type: Int, val gift: SentGift) : SendGiftState()

    data class SentGift(val goodsId: String, val goodsCount: Int)
}
