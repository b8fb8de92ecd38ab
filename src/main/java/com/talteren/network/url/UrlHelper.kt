package com.talteren.network.url

import android.net.Uri
import com.lorvedor.sdk.network.session.UserSession

/** Builds the app's web page urls: the signed-in session goes along as "sessionid". */
class UrlHelper private constructor() {
    fun buildUrl(url: String): String {
        val session = UserSession.getSession()
        if (session.isNullOrEmpty() || url.isEmpty()) return url
        return Uri.parse(url).buildUpon().appendQueryParameter("sessionid", session).build().toString()
    }

    companion object {
        private val instance = UrlHelper()

        @JvmStatic
        fun getInstance(): UrlHelper = instance
    }
}
