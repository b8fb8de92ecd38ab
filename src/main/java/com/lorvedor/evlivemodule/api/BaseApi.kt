package com.lorvedor.evlivemodule.api

import com.lorvedor.sdk.network.session.UserSession

/** Base of the live module's APIs: every request carries the session. */
open class BaseApi {
    protected fun createParams(): HashMap<String, Any> = hashMapOf("sessionid" to (UserSession.getSession() ?: ""))
}
