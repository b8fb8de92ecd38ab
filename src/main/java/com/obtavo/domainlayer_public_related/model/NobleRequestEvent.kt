package com.obtavo.domainlayer_public_related.model

/** Requests of [UserNobleRelatedViewModel]. */
sealed class NobleRequestEvent {
    /** Reads the user's noble level again ([type] 2: for the gift panel). */
    data class Fetch(val type: Int) : NobleRequestEvent()
}
