package com.obtavo.domainlayer_public_related.model

/** Requests of the noble centre to [UserNobleRelatedViewModel]. */
sealed class UserNobleIntent {
    object LoadNobleList : UserNobleIntent()

    /** Opens or renews noble [level] in the room [vid] (the rest of the price goes to its anchor). */
    class BuyNoble(val level: Int, val vid: String) : UserNobleIntent()
}
