package com.talteren.network

import android.content.Context

/** App-wide network settings: the user agent of the app's requests, kept in the "network" preferences. */
object NetworkHelper {
    private const val KEY_USER_AGENT = "user_agent"

    @JvmStatic
    fun setUserAgent(context: Context, agent: String) {
        context.getSharedPreferences("network", Context.MODE_PRIVATE).edit().putString(KEY_USER_AGENT, agent).apply()
    }
}
