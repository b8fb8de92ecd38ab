package com.obtavo.domainlayer_public_related.model

/** Moments at which the current user's static info (profile, noble, ornaments) is reloaded. */
sealed class UserStaticInfoIntent {
    object GetLatestInfoOnCreate : UserStaticInfoIntent()
    object GetLatestInfoOnAppStart : UserStaticInfoIntent()
    object GetLatestInfoOnBackToMainPage : UserStaticInfoIntent()
    /** Reads the balances and privileges (the user's property) again. */
    object RefreshUserProperty : UserStaticInfoIntent()
}
