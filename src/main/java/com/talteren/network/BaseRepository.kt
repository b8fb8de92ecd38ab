package com.talteren.network

import android.content.Context
import com.lorvedor.sdk.network.session.UserSession

/** Base of the repositories: the parameters every gateway request carries. */
open class BaseRepository {
    protected fun buildCommonParams(context: Context): HashMap<String, Any> =
        hashMapOf("sessionid" to (UserSession.getSession() ?: ""))
}
