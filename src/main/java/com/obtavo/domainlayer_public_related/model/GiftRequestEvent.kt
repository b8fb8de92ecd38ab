package com.obtavo.domainlayer_public_related.model

/** Gift requests of the gift panel, dispatched to [SendGiftRelatedViewModel]. */
sealed class GiftRequestEvent {
    /** The panel opened: the user's balances are read again. */
    object Init : GiftRequestEvent()
    /** The panel is ready to show results. */
    object Load : GiftRequestEvent()

    /** Sends [giftInfo] in a voice/cloud room [vid] to the seats [names] (giftBizIds [giftBizId]); [positionType] is the place code. */
    data class Send(
        val names: String,
        val giftInfo: GiftInfo,
        val giftBizId: String,
        val vid: String?,
        val positionType: Int,
        val showChestAlter: Boolean
    ) : GiftRequestEvent()

    /** Sends [giftInfo] to user [nickName] in a private chat. */
    data class SendIm(val nickName: String, val giftInfo: GiftInfo, val showChestAlter: Boolean) : GiftRequestEvent()

    /** Sends [giftInfo] to the author [nickName] of moments post [sourceId]. */
    data class SendCycle(val nickName: String, val giftInfo: GiftInfo, val sourceId: String?, val showChestAlter: Boolean) : GiftRequestEvent()

    /** Sends [giftInfo] to user [nickName] elsewhere (user centre, short video). */
    data class SendOther(val nickName: String, val giftInfo: GiftInfo, val showChestAlter: Boolean) : GiftRequestEvent()

    /** Sends [giftInfo] to [nickName], the anchor of live room [receiverVid]. */
    data class SendLiving(
        val nickName: String,
        val giftInfo: GiftInfo,
        val senderVid: String?,
        val receiverVid: String?,
        val showChestAlter: Boolean
    ) : GiftRequestEvent()
}
