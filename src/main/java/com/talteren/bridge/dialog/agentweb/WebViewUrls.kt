package com.talteren.bridge.dialog.agentweb

import android.net.Uri

/** Builds web page addresses for the in-app web sheets. */
object WebViewUrls {
    /** [url] with the query parameters [params] added. */
    fun buildUrl(url: String, vararg params: Pair<String, String>) = appendParams(url, *params)

    fun appendParams(url: String, vararg params: Pair<String, String>): String {
        val builder = Uri.parse(url).buildUpon()
        params.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
        return builder.build().toString()
    }
}
