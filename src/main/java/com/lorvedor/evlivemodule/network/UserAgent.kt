package com.lorvedor.evlivemodule.network

/** The user agent the live module's requests carry (set once at application start). */
object UserAgent {
    var userAgent: String = ""
}
