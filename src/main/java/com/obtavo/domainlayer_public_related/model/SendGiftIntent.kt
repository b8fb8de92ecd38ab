package com.obtavo.domainlayer_public_related.model

/** Gift sends a room bar makes directly (not through the gift panel). */
sealed class SendGiftIntent {
    /** Sends [gift] to [toUser], the anchor of live room [vid] (PK [pkId] when one runs); [type] is the place code (23: the free gift). */
    class SendGift(val toUser: String, val gift: GiftInfo, val pkId: String, val vid: String, val type: Int) : SendGiftIntent()
}
