package com.obtavo.domainlayer_public_related.model

/** Intents of the gift-sending state. */
sealed class SendGiftRelatedIntent {
    /** Reset the sending state when the home shell starts. */
    object ReqInitSendGift : SendGiftRelatedIntent()
}
