package com.lorvedor.sdk.network.session

/** Reads the signed-in session (the same as [UserSession]). */
object SessionHelper {
    val instance: SessionHelper get() = this

    fun getSessionId(): String? = UserSession.getSessionId()
}
