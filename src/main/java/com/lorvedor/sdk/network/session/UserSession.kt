/*
 * Gives screens one object with many alias names over three stored values: every session-id getter
 * reads EVUserSessionManager.getSessionId, every user-id and name getter reads its user id, and
 * every avatar or logo getter reads its avatar; only nickname comes from AppLocalConfig. Nothing
 * is cached, so each call returns what is saved at that moment, and all five alias fields refer to
 * this same object.
 */
package com.lorvedor.sdk.network.session

import com.talteren.bridge.utils.AppLocalConfig

/**
 * The logged-in user as the screens read it (account name = user id, session id, avatar,
 * nickname). Callers reach it as UserSession, UserSession.instance/current/accessor/Accessor/Account.
 */
object UserSession {
    /**
     * JvmField makes these plain static fields, so Java callers write UserSession.instance with no
     * getter call.
     */
    @JvmField
    val instance: UserSession = this

    @JvmField
    val current: UserSession = this

    @JvmField
    val accessor: UserSession = this

    @JvmField
    val Accessor: UserSession = this

    @JvmField
    val Account: UserSession = this

    @JvmStatic
    fun getSession(): String? = EVUserSessionManager.getSessionId()

    @JvmStatic
    fun getSessionId(): String? = EVUserSessionManager.getSessionId()

    @JvmStatic
    fun sessionId(): String? = EVUserSessionManager.getSessionId()

    @JvmStatic
    fun getUserId(): String? = EVUserSessionManager.getUserId()

    @JvmStatic
    fun userId(): String? = EVUserSessionManager.getUserId()

    @JvmStatic
    fun uid(): String? = EVUserSessionManager.getUserId()

    @JvmStatic
    fun getCurrentUserId(): String? = EVUserSessionManager.getUserId()

    @JvmStatic
    fun currentUserId(): String? = EVUserSessionManager.getUserId()

    @JvmStatic
    fun getUserName(): String? = EVUserSessionManager.getUserId()

    @JvmStatic
    fun getName(): String? = EVUserSessionManager.getUserId()

    @JvmStatic
    fun getLoginName(): String? = EVUserSessionManager.getUserId()

    @JvmStatic
    fun getSystemName(): String? = EVUserSessionManager.getUserId()

    @JvmStatic
    fun currentUserName(): String? = EVUserSessionManager.getUserId()

    @JvmStatic
    fun getAvatar(): String? = EVUserSessionManager.getAvatar()

    @JvmStatic
    fun getLogoUrl(): String? = EVUserSessionManager.getAvatar()

    @JvmStatic
    fun getUserAvatar(): String? = EVUserSessionManager.getAvatar()

    /**
     * The JvmName rename keeps this property's getter from taking the JVM name getUserId, which
     * the function above already has.
     */
    val userId: String?
        @JvmName("userIdValue") get() = EVUserSessionManager.getUserId()

    /**
     * Renamed for the same reason: the default getter name would collide with getUserName().
     */
    val userName: String?
        @JvmName("userNameValue") get() = EVUserSessionManager.getUserId()

    val avatarUrl: String?
        get() = EVUserSessionManager.getAvatar()

    val nickname: String
        get() = AppLocalConfig.getNickname()
}
