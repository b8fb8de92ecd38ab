/*
 * Stores the session id, user id and avatar in the private ev_user_session preferences, opened
 * through the network client's context on every call, so each getter returns what is currently
 * saved. bind overwrites session id and user id together but leaves the avatar as it was; unbind
 * wipes all three.
 */
package com.lorvedor.sdk.network.session

import android.content.Context
import android.content.SharedPreferences
import com.lorvedor.sdk.network.EVBaseNetworkClient

/** Keeps the bound session (session id, account name, avatar) across restarts. */
object EVUserSessionManager {
    private const val KEY_SESSION = "sessionId"
    private const val KEY_USER = "userId"
    private const val KEY_AVATAR = "avatar"

    private fun prefs(): SharedPreferences =
        EVBaseNetworkClient.getContext().getSharedPreferences("ev_user_session", Context.MODE_PRIVATE)

    @JvmStatic
    fun bind(sessionId: String?, userId: String?) {
        // apply writes in the background; a null value removes that key instead of storing it.
        prefs().edit().putString(KEY_SESSION, sessionId).putString(KEY_USER, userId).apply()
    }

    @JvmStatic
    fun unbind() {
        // clear also drops the avatar, which only setAvatar writes.
        prefs().edit().clear().apply()
    }

    @JvmStatic
    fun getSessionId(): String? = prefs().getString(KEY_SESSION, null)

    @JvmStatic
    fun getUserId(): String? = prefs().getString(KEY_USER, null)

    /** The session id is the token the backend checks. */
    @JvmStatic
    fun getToken(): String? = getSessionId()

    @JvmStatic
    fun getAvatar(): String? = prefs().getString(KEY_AVATAR, null)

    @JvmStatic
    fun setAvatar(avatar: String?) {
        prefs().edit().putString(KEY_AVATAR, avatar).apply()
    }
}
