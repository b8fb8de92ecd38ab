package com.lorvedor.sdk.network.session

/** The signed-in user's session id. */
object SessionHolder {
    @JvmStatic
    fun getSession(): String? = EVUserSessionManager.getSessionId()
}
