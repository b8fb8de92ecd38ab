package com.obtavo.datalayer_public_related.net.jetpack

/** Marker of the intents a screen sends to its [BaseViewModel]. */
interface MVIIntent
