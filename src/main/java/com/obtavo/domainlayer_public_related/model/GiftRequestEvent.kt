package com.obtavo.domainlayer_public_related.model

/** Gift requests of the gift panel, dispatched to [SendGiftRelatedViewModel]. */
sealed class GiftRequestEvent {
    /** Sends [giftInfo] to [nickName], the anchor of live room [receiverVid]. */
    data class SendLiving(
        val nickName: String,
        val giftInfo: GiftInfo,
        val senderVid: String?,
        val receiverVid: String?,
        val showChestAlter: Boolean
    ) : GiftRequestEvent()
}
