package com.obtavo.domainlayer_public_related.model

/** A gift to send: catalogue id, count, and name/icon for the sender's own display. */
data class GiftInfo(val giftId: String, val number: Int, val giftName: String? = null, val giftIcon: String? = null)
