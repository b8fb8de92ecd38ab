package com.obtavo.datalayer_user_related.repository

/** Where a gift is sent from; [giftPositionType] is the place's code in gift requests. */
object GiftRelatedRepository {
    enum class GiftPlace(val giftPositionType: Int) {
        LIVING(1), CYCLE(2), IM(3), VOICE_ROOM(4), CLOUD_ROOM(5), USER_CENTER(6)
    }
}
