/*
 * Keeps app-wide and per-user settings in one private SharedPreferences file, plus a few values
 * held only in memory. Login binds the network session, signs in the IM service and caches the
 * user as Gson JSON. Logout undoes those steps and blanks that JSON, which getUserInfo and
 * isLoggedIn then read as no user. Most per-user values use a key prefix joined with the current
 * user id from EVUserSessionManager, and manager lists and cover-wall ids are stored as JSON maps
 * keyed by user. Several should-show checks read a stored timestamp or flag and write the new one
 * in the same call.
 */
package com.talteren.bridge.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import androidx.core.content.edit
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.EVUserSessionManager
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.ScreenUtils
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.bean.CaptureAccountInfoEntity
import com.talteren.network.bean.Manager
import com.talteren.network.bean.ProfessionInfoEntity
import com.talteren.network.bean.SpecialLiveCardBean
import com.talteren.network.bean.SplashScreenEntity
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.zeus.GsonUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import network.host.NetworkFacade
import core.common.config.user.NobleLevelHolder
import com.tracker.core.api.EventTracker
import java.util.UUID

/**
 * Every method reads and writes through the same lazily opened preferences. Because apply updates
 * the in-memory copy before the disk write, a value written by one method is visible to the others
 * in the same process at once.
 */
object AppLocalConfig {

    /**
     * Opened on first use with the context from EVBaseNetworkClient, so that context must be
     * available before any method here is called. The default lock of by lazy makes the first open
     * happen once across threads.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        EVBaseNetworkClient.getContext().getSharedPreferences("AppLocalConfig", Context.MODE_PRIVATE)
    }


    private fun getSharedPreferences(): SharedPreferences {
        return mSharedPreferences
    }


    /**
     * Returns null when the cached JSON is missing or blank, which is the state logout leaves
     * behind. Otherwise the stored text is parsed into UserInfoEntity. The raw JSON is written to
     * the log on every call.
     */
    @JvmStatic
    fun getUserInfo(): UserInfoEntity? {
        val jsonUserInfoStr = getSharedPreferences().getString(SP_KEY_USER_JSON, "")
        LogUtil.log("AppLocalConfig", jsonUserInfoStr.toString())
        return if (jsonUserInfoStr.isNullOrEmpty()) {
            null
        } else JsonUtil.JsonHelper.fromJson(jsonUserInfoStr, UserInfoEntity::class.java)
    }


    /**
     * Null only when setUserProtocolUrl has never been called, because that setter stores an empty
     * string for null.
     */
    @JvmStatic
    fun getUserProtocolUrl(): String? {
        return getSharedPreferences().getString(KEY_USER_PROTOCOL_URL, null)
    }

    /**
     * Needs both a cached user and a non-empty session id, so a cached user whose session was
     * cleared still counts as logged out.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean {
        val userInfo = getUserInfo()
        return userInfo != null && !EVUserSessionManager.getSessionId().isNullOrEmpty()
    }

    /**
     * 是否显示 青少年模式弹窗
     */
    @JvmStatic
    fun isTeenagerShown(): Boolean {
        // Defaults to true, so the dialog shows for any user who has not called setTeenagerShow.
        // With no user id, Kotlin string concatenation ends the key in the text null, so all
        // signed-out calls share one entry.
        return getSharedPreferences().getBoolean(KEY_TEENAGER_IS_SHOW + EVUserSessionManager.getUserId(), true)
    }


    /**
     * Order: the network session is unbound first. Then the cached user is blanked, not removed,
     * so getUserInfo returns null. Then the IM service logs out if AutoService can load it, and
     * the tracker is told last. Phone-bind and other per-user keys are left in place.
     */
    @JvmStatic
    fun logout() {
        NetworkFacade.unbindSession()
        saveUserInfo(null)
        val imModuleService = AutoService.loadImModuleService()
        imModuleService?.logOut()
        EventTracker.onLogout()
    }

    /**
     * The token is passed to setImAccount as the session id and the user id as the name. The IM
     * login gets empty strings for a null user id or a null IM user. The user is cached last,
     * after the session is bound and the IM login is started.
     */
    @JvmStatic
    fun login(userId: String?, token: String?, userInfo: UserInfoEntity?) {
        setImAccount(token, userId)
        val imModuleService = AutoService.loadImModuleService()
        imModuleService?.login(userId ?: "", userInfo?.imUser ?: "")
        saveUserInfo(userInfo)
    }

    /**
     * With null, the JSON key is set to an empty string and nothing else changes. Otherwise the
     * avatar and noble level are pushed to their holders, with a null noble level becoming 0. Then
     * the user is cached as Gson JSON and the phone-bind flag for the current user id is written.
     */
    private fun saveUserInfo(userInfoEntity: UserInfoEntity?) {
        if (userInfoEntity == null) {
            getSharedPreferences().edit { putString(SP_KEY_USER_JSON, "") }
            return
        }

        EVUserSessionManager.setAvatar(userInfoEntity.avatar)
        NobleLevelHolder.setNobleLevel(userInfoEntity.nobleLevel?.toInt() ?: 0)

        getSharedPreferences().edit { putString(SP_KEY_USER_JSON, Gson().toJson(userInfoEntity)) }
        // The loop writes false for each entry before the first one of type phone, then writes
        // true and stops, so the final flag is true when any entry is phone. Example: entries of
        // type email then phone write false, then true. An empty or null list writes false.
        if (userInfoEntity.auth?.isNotEmpty() == true) {
            userInfoEntity.auth?.apply {
                for (a in indices) {
                    val authEntity = this[a]
                    if (TextUtils.equals("phone", authEntity.type)) {
                        getSharedPreferences().edit {
                            putBoolean(KEY_PARAM_PHONE_BIND + EVUserSessionManager.getUserId(), true)
                        }
                        break
                    } else {
                        getSharedPreferences().edit {
                            putBoolean(KEY_PARAM_PHONE_BIND + EVUserSessionManager.getUserId(), false)
                        }
                    }
                }
            }
        } else {
            getSharedPreferences().edit { putBoolean(KEY_PARAM_PHONE_BIND + EVUserSessionManager.getUserId(), false) }
        }
    }

    private const val SP_KEY_USER_JSON = "SP_KEY_USER_JSON"
    private const val KEY_TEENAGER_IS_SHOW = "KEY_TEENAGER_IS_SHOW"
    private const val KEY_USER_PROTOCOL_URL = "KEY_USER_PROTOCOL_URL"
    private const val KEY_USER_PROTOCOL_CONTENT = "KEY_USER_PROTOCOL_CONTENT"

    /**
     * Binds the network session, passing null arguments on as empty strings.
     */
    @JvmStatic
    fun setImAccount(sessionId: String?, name: String?) {
        NetworkFacade.bindSession(sessionId ?: "", name ?: "")
    }


    /**
     * An empty string when no user id is set, never null.
     */
    @JvmStatic
    fun getUserId(): String {
        return EVUserSessionManager.getUserId() ?: ""
    }

    /** The signed-in user's name (the account id). */
    @JvmStatic
    fun getUserName(): String = getUserId()

    /**
     * Parses the cached user JSON on each call, so the result is empty after logout or when the
     * user has no nickname.
     */
    @JvmStatic
    fun getNickname(): String {
        return getUserInfo()?.nickname ?: ""
    }

    @JvmStatic
    fun getToken(): String {
        return EVUserSessionManager.getToken() ?: ""
    }

    /**
     * Ignored unless the entity's name equals the current session user id, so a profile for
     * another id never replaces the cache. Unlike saveUserInfo, it leaves the noble level alone.
     * It still updates the avatar and the cached JSON, and sets the phone-bind flag by the same
     * rule.
     */
    @JvmStatic
    fun updateUserInfo(userInfoEntity: UserInfoEntity?) {
        if (userInfoEntity == null || userInfoEntity.name == null || EVUserSessionManager.getUserId() != userInfoEntity.name) {
            return
        }

        EVUserSessionManager.setAvatar(userInfoEntity.avatar)
        getSharedPreferences().edit { putString(SP_KEY_USER_JSON, Gson().toJson(userInfoEntity)) }
        LogUtil.log("manager 11111====", userInfoEntity.platformManager.toString() + ",,,,,manager===" +
                userInfoEntity.isManager)
        // Same phone-bind rule as in saveUserInfo: true if any auth entry has type phone,
        // otherwise false.
        if (userInfoEntity.auth?.isNotEmpty() == true) {
            userInfoEntity.auth?.apply {
                for (a in indices) {
                    val authEntity = this[a]
                    if (TextUtils.equals("phone", authEntity.type)) {
                        getSharedPreferences().edit {
                            putBoolean(KEY_PARAM_PHONE_BIND + EVUserSessionManager.getUserId(), true)
                        }
                        break
                    } else {
                        getSharedPreferences().edit {
                            putBoolean(KEY_PARAM_PHONE_BIND + EVUserSessionManager.getUserId(), false)
                        }
                    }
                }
            }
        } else {
            getSharedPreferences().edit { putBoolean(KEY_PARAM_PHONE_BIND + EVUserSessionManager.getUserId(), false) }
        }

    }

    private const val KEY_COVER_WALL_SELECT_ID = "KEY_COVER_WALL_SELECT_ID"

    /**
     *保存壁纸id，通过主键保存
     */
    @JvmStatic
    fun saveCoverWallSelectId(id: Int) {
        // All users share one JSON map from user name to id, and the whole map is read, changed
        // for one entry and written back. The key is the cached user's name, or an empty string
        // when no user is cached.
        val stringWall = getSharedPreferences().getString(KEY_COVER_WALL_SELECT_ID, "")
        var result: HashMap<String, Int>? = null
        if (!stringWall.isNullOrEmpty()) {
            val type = object : TypeToken<HashMap<String, Int>>() {}.type
            result = JsonUtil.JsonHelper.fromJsonByType(stringWall, type)
        }

        // Covers both an absent key and stored text that the JSON helper returned null for.
        if (result == null) {
            result = HashMap()
        }
        result[getUserInfo()?.name ?: ""] = id

        getSharedPreferences().edit().putString(KEY_COVER_WALL_SELECT_ID, JsonUtil.JsonHelper.toJson(result)).apply()
    }

    @JvmStatic
    fun getSessionId(): String {
        return EVUserSessionManager.getSessionId() ?: ""
    }

    /**
     * 获取id，通过主键获取
     */
    @JvmStatic
    fun getCoverWallSelectId(): Int {
        // -1 means no id is saved for the cached user, including when the stored map is absent or
        // could not be parsed. Example: a stored map {"42":3} with cached name 42 gives 3, and
        // cached name 7 gives -1.
        var result: HashMap<String, Int>? = null
        val stringWall = getSharedPreferences().getString(KEY_COVER_WALL_SELECT_ID, "")
        if (!stringWall.isNullOrEmpty()) {
            val type = object : TypeToken<HashMap<String, Int>>() {}.type
            result = JsonUtil.JsonHelper.fromJsonByType(stringWall, type)
        }
        if (result != null) {
            return result[getUserInfo()?.name ?: ""] ?: -1
        }
        return -1
    }

    private const val KEY_TEENAGER_NO_REMIND = "KEY_TEENAGER_NO_REMIND"
    private const val KEY_TEENAGER_NO_REMIND_TIME = "KEY_TEENAGER_NO_REMIND_TIME"

    /**
     * Empty string by default; the text is returned exactly as setTeenagerNoRemindTime stored it
     * for this user id.
     */
    fun getTeenagerNoRemindTime(): String? {
        return getSharedPreferences().getString(KEY_TEENAGER_NO_REMIND_TIME + EVUserSessionManager.getUserId(), "")
    }

    @JvmStatic
    fun setTeenagerNoRemind(isNoRemind: Boolean) {
        getSharedPreferences().edit { putBoolean(KEY_TEENAGER_NO_REMIND + EVUserSessionManager.getUserId(), isNoRemind) }
    }

    @JvmStatic
    fun setTeenagerNoRemindTime(timeStr: String) {
        getSharedPreferences().edit { putString(KEY_TEENAGER_NO_REMIND_TIME + EVUserSessionManager.getUserId(), timeStr) }

    }

    /**
     * False until setTeenagerNoRemind(true) has been called for the current user id.
     */
    fun isTeenagerNoRemind(): Boolean {
        return getSharedPreferences().getBoolean(KEY_TEENAGER_NO_REMIND + EVUserSessionManager.getUserId(), false)
    }

    @JvmStatic
    fun setTeenagerShow(isShow: Boolean) {
        getSharedPreferences().edit { putBoolean(KEY_TEENAGER_IS_SHOW + EVUserSessionManager.getUserId(), isShow) }
    }

    private const val KEY_PRIVACY_POLICY_URL = "KEY_PRIVACY_POLICY_URL"

    /**
     * 隐私政策 url
     */
    @JvmStatic
    fun getPrivacyPolicyUrl(): String? {
        // Null only before any set. After setPrivacyPolicyUrl(null) it returns an empty string
        // instead.
        return getSharedPreferences().getString(KEY_PRIVACY_POLICY_URL, null)
    }

    /**
     * Null is stored as an empty string, so the key exists after the first call whatever the
     * argument.
     */
    fun setPrivacyPolicyUrl(privacyPolicyUrl: String?) {
        getSharedPreferences().edit().putString(KEY_PRIVACY_POLICY_URL,
            if (privacyPolicyUrl != null) privacyPolicyUrl else "").apply()
    }

    /**
     * 保存职业列表
     */
    private const val KEY_PARAM_PROFESSION = "KEY_PARAM_PROFESSION"

    @JvmStatic
    fun getProfessionList(): List<ProfessionInfoEntity> {
        // A missing key and JSON that the helper returns null for both give a new empty list, so
        // callers never receive null.
        val jsonStr = getSharedPreferences().getString(KEY_PARAM_PROFESSION, null)
        return if (jsonStr != null) {
            val type = object : TypeToken<List<ProfessionInfoEntity>>() {}.type
            JsonUtil.JsonHelper.fromJsonByType(jsonStr, type) ?: ArrayList()
        } else {
            ArrayList()
        }
    }

    /**
     * 保存职业列表
     */
    @JvmStatic
    fun saveProfessionList(professionList: List<ProfessionInfoEntity>?) {
        // A null list is ignored and the previously saved list stays; an empty list replaces it.
        professionList?.let {
            getSharedPreferences().edit().putString(KEY_PARAM_PROFESSION, JsonUtil.JsonHelper.toJson(it)).apply()
        }
    }

    /**
     * 看视频寻爱引导
     */
    private const val KEY_SEEK_GUIDE = "KEY_SEEK_GUIDE"

    /**
     * 是否显示寻爱引导
     */
    fun isSeekGuide(): Boolean {
        // Defaults to true. Once clearSeekGuide has run it stays false for every user, since the
        // key carries no user id.
        return getSharedPreferences().getBoolean(KEY_SEEK_GUIDE, true)
    }

    /**
     * 清空寻爱引导
     */
    fun clearSeekGuide() {
        getSharedPreferences().edit().putBoolean(KEY_SEEK_GUIDE, false).apply()
    }

    /**
     * 我的页面寻爱引导
     */
    private const val KEY_SEEK_GUIDE_MY = "KEY_SEEK_GUIDE_MY"

    /**
     * Same pattern as isSeekGuide, under a separate key that also has no user id.
     */
    fun isSeekGuideMy(): Boolean {
        return getSharedPreferences().getBoolean(KEY_SEEK_GUIDE_MY, true)
    }

    fun clearSeekGuideMy() {
        getSharedPreferences().edit().putBoolean(KEY_SEEK_GUIDE_MY, false).apply()
    }

    private const val KEY_LATEST_SHOW_BACK_HOME_AWARD_TIMESTAMP = "KEY_LATEST_SHOW_BACK_HOME_AWARD_TIMESTAMP"
    private const val KEY_FIRST_SHOW_BACK_HOME_AWARD_TIMESTAMP = "KEY_FIRST_SHOW_BACK_HOME_AWARD_TIMESTAMP"

    /**
     * 判断是否显示回归大礼包：
     *
     * 频率限制：间隔24小时以上才显示，并且保存当前时间戳
     */
    fun shouldShowBackHomeAward(): Boolean {
        // Two per-user timestamps drive this: the first-check time, set once, and the time of the
        // last true answer. The result is true only when the last show is missing or more than
        // 86400000 ms (24 hours) old and the first check is at most 604800000 ms (7 days) ago.
        // Example: a first call on day 0 is true, day 0 plus 25 hours is true, and a call on day 8
        // is false.
        var result = false
        val key1 = "${KEY_FIRST_SHOW_BACK_HOME_AWARD_TIMESTAMP}_${EVUserSessionManager.getUserId()}"
        val firstLoginTimeStamp: Long = getSharedPreferences().getLong(key1, -1)
        val currentTimeStamp = System.currentTimeMillis()
        // Recorded on the first call only; this starts the seven-day window.
        if (firstLoginTimeStamp <= 0) {
            getSharedPreferences().edit().putLong(key1, currentTimeStamp).apply()
        }
        val key = "${KEY_LATEST_SHOW_BACK_HOME_AWARD_TIMESTAMP}_${EVUserSessionManager.getUserId()}"
        val latestTimeStamp: Long = getSharedPreferences().getLong(key, -1)
        // When neither branch matches, result stays false and the stored time is left alone, so
        // the 24 hours always count from the last time one of these branches ran.
        when {
            // 没有保存弹窗显示时间
            latestTimeStamp <= 0 -> {
                getSharedPreferences().edit { putLong(key, currentTimeStamp) }
                result = true
            }
            // 最近一次显示时间间隔24小时以上，可以显示
            currentTimeStamp - latestTimeStamp > 86400000L -> {
                getSharedPreferences().edit { putLong(key, currentTimeStamp) }
                result = true
            }
        }
        // 首次记录时间与当前时间之差不超过一周（毫秒）时按频率结果返回
        val firstTimeStamp = if (firstLoginTimeStamp > 0) firstLoginTimeStamp else currentTimeStamp
        // The latest-show time has already been written above, so after day 7 calls still refresh
        // it while returning false.
        return currentTimeStamp - firstTimeStamp <= 604800000L && result
    }

    private const val KEY_VIP_GUIDE_DIALOG_TIMESTAMP = "KEY_VIP_GUIDE_DIALOG_TIMESTAMP"

    /**
     * 判断是否显示 VIP 引导弹窗：每隔 24 小时显示一次
     */
    fun shouldShowVipGuideDialog(): Boolean {
        // The key joins the prefix and the user id with no separator. A missing timestamp reads as
        // 0, so the first call for a user always returns true and records the time. Later calls
        // return true once more than 86400000 ms (24 hours) have passed.
        val key = "$KEY_VIP_GUIDE_DIALOG_TIMESTAMP${EVUserSessionManager.getUserId()}"
        val preferences = getSharedPreferences()
        val lastShowDialogTimestamp: Long = preferences.getLong(key, 0)
        val currentTimestamp = System.currentTimeMillis()
        return if (currentTimestamp - lastShowDialogTimestamp > 86400000L) {
            preferences.edit().putLong(key, currentTimestamp).apply()
            true
        } else {
            false
        }
    }

    private var localFlag = false

    fun getLocalFlag(): Boolean {
        return localFlag
    }

    private var captureAccountInfo: CaptureAccountInfoEntity? = null

    fun getCaptureAccountInfo(): CaptureAccountInfoEntity? {
        return captureAccountInfo
    }

    /** True while the app runs in teenager mode. */
    @JvmStatic
    var teenagerFlag = false

    /**
     * 是否可以使用免费机会
     */
    private var qualifiedFlag = false

    /**
     * Held in memory only, so it is false again after the process restarts until setQualifiedFlag
     * is called.
     */
    fun getQualifiedFlag(): Boolean {
        return qualifiedFlag
    }

    fun setQualifiedFlag(isShow: Boolean) {
        qualifiedFlag = isShow
    }

    /**
     * 是否显示宝箱
     */
    private var liveCardFlag = false

    /**
     * Held in memory only, like qualifiedFlag; it starts as false on each process start.
     */
    fun getLiveCardFlag(): Boolean {
        return liveCardFlag
    }

    fun setLiveCardFlag(isShow: Boolean) {
        liveCardFlag = isShow
    }

    /**
     * 特殊福利直播间卡片
     */
    private var specialLiveCard: SpecialLiveCardBean? = null

    /**
     * Held in memory only, so it is null after a process restart until it is set again.
     */
    fun setSpecialLiveCard(cardBean: SpecialLiveCardBean?) {
        specialLiveCard = cardBean
    }

    fun getSpecialLiveCard(): SpecialLiveCardBean? {
        return specialLiveCard
    }

    @Synchronized
    fun  saveSplashScreenList(splashList: ArrayList<SplashScreenEntity>?) {
        getSharedPreferences().edit().putString(KEY_PARAM_SCREEN_LIST_JSON,
                JsonUtil.JsonHelper.toJson(splashList)).apply()
    }

    private const val KEY_SHOW_LIVE_TIP = "KEY_SHOW_LIVE_TIP"

    @JvmStatic
    @Synchronized
    fun  isShowLiveTip(): Boolean {
        // Defaults to true, so the tip shows until setShowLiveTip(false) is stored.
        return getSharedPreferences().getBoolean(KEY_SHOW_LIVE_TIP, true)
    }


    @JvmStatic
    @Synchronized
    fun  setShowLiveTip(isShow: Boolean) {
        getSharedPreferences().edit().putBoolean(KEY_SHOW_LIVE_TIP, isShow).apply()
    }

    private const val KEY_IS_FLOAT_WINDOW_SWITCH_OPEN = "KEY_IS_FLOAT_WINDOW_SWITCH_OPEN"

    @Synchronized
    fun  isFloatWindowSwitchOpen(): Boolean {
        return getSharedPreferences().getBoolean(KEY_IS_FLOAT_WINDOW_SWITCH_OPEN, false)
    }

    @Synchronized
    fun  setFloatWindowSwitchOpen(isFloat: Boolean) {
        getSharedPreferences().edit().putBoolean(KEY_IS_FLOAT_WINDOW_SWITCH_OPEN, isFloat).apply()
    }

    /**
     * 直播、视频的礼物动画开关
     */
    private const val KEY_GIFT_ANIMATION_SWITCH = "KEY_GIFT_ANIMATION_SWITCH"

    @Synchronized
    fun  isGiftAnimationSwitch(): Boolean {
        return getSharedPreferences().getBoolean(KEY_GIFT_ANIMATION_SWITCH, false)
    }

    @Synchronized
    fun  setGiftAnimationSwitch(isGift: Boolean) {
        getSharedPreferences().edit().putBoolean(KEY_GIFT_ANIMATION_SWITCH, isGift).apply()
    }

    private const val KEY_HAVE_SHOW_PUSH_TIP = "KEY_HAVE_SHOW_PUSH_TIP"

    @Synchronized
    fun  hasShownPushTip(): Boolean {
        // Defaults to true, so a fresh install reports the tip as already shown until
        // setHaveShowPushTip(false) is stored.
        return getSharedPreferences().getBoolean(KEY_HAVE_SHOW_PUSH_TIP, true)
    }

    @Synchronized
    fun  setHaveShowPushTip(isPush: Boolean) {
        getSharedPreferences().edit().putBoolean(KEY_HAVE_SHOW_PUSH_TIP, isPush).apply()
    }

    private const val KEY_USER_INFO_PERCENT_COMPLETE = "KEY_USER_INFO_PERCENT_COMPLETE"
    private const val KEY_USER_INFO_PERCENT_COMPLETE_TIMESTAMP = "KEY_USER_INFO_PERCENT_COMPLETE_TIMESTAMP"

    @Synchronized
    fun getUserInfoPercentComplete(): Int {
        // 0 when nothing is stored for the current user id.
        val key = KEY_USER_INFO_PERCENT_COMPLETE + EVUserSessionManager.getUserId()
        return getSharedPreferences().getInt(key, 0)
    }

    /**
     * 消息弹窗： 每隔1天弹出一次
     */
    fun shouldShowPercentDialog(): Boolean {
        // The timestamp is refreshed whenever 24 hours have passed, even if the percentage check
        // then fails, so a skipped dialog still uses up that day. The dialog needs a stored
        // completion from 1 to 79, and the default 0 never qualifies. Example: 50 with a
        // 25-hour-old timestamp gives true, while 80 gives false.
        val key = KEY_USER_INFO_PERCENT_COMPLETE_TIMESTAMP + EVUserSessionManager.getUserId()
        val lastShowDialogTimestamp = getSharedPreferences().getLong(key, 0)
        val currentTimestamp = System.currentTimeMillis()
        val flag = if (currentTimestamp - lastShowDialogTimestamp > 86400000L) {
            getSharedPreferences().edit().putLong(key, currentTimestamp).apply()
            true
        } else {
            false
        }
        return flag && getUserInfoPercentComplete() < 80 && getUserInfoPercentComplete() > 0
    }

    /**
     * 保存用户经纪人、管理员列表
     */
    private const val KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON = "KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON"

    /**
     * 保存privatemanager  每个用户都有一个privatemanager
     */
    private const val KEY_PARAM_PRIVATE_MANAGER_LIST_JSON = "KEY_PARAM_PRIVATE_MANAGER_LIST_JSON"

    /**
     * Merges one manager into the current user's list in the shared JSON map. Entries with the
     * same name take the new super-manager flag, then the item is appended unless contains, which
     * uses Manager's equality, already finds it. A null item does nothing.
     */
    fun savePrivateManager(item: Manager?) {
        item ?: return
        val jsonStr = getSharedPreferences().getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        var resultMap: HashMap<String, ArrayList<Manager>>? = null
        if (!jsonStr.isNullOrEmpty()) {
            val type = object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
            resultMap = JsonUtil.JsonHelper.fromJsonByType(jsonStr, type)
        }
        if (resultMap == null) {
            resultMap = HashMap()
        }
        var resultList = resultMap[EVUserSessionManager.getUserId()]
        if (resultList == null) {
            resultList = ArrayList()
        }

        for (manager in resultList) {
            if (manager.name == item.name) {
                manager.isUserSuperManager = item.isUserSuperManager
            }
        }
        if (!resultList.contains(item)) {
            resultList.add(item)
        }


        resultMap[EVUserSessionManager.getUserId() ?: ""] = resultList
        getSharedPreferences().edit().putString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, JsonUtil.JsonHelper.toJson(resultMap)).apply()
    }

    private var privateManagerList: ArrayList<Manager>? = null

    /**
     * Held in memory only and separate from the persisted list that savePrivateManagerList writes;
     * getCurrentUserManager reads only this one.
     */
    fun setPrivateManagerList(privateManagers: ArrayList<Manager>?) {
        privateManagerList = privateManagers
    }

    /**
     * False for a null or empty list. Otherwise the current user id is put into a blank Manager,
     * and contains compares it with the list through Manager's equality, so the answer depends on
     * which fields that equality checks.
     */
    fun getCurrentUserManager(): Boolean? {
        if (privateManagerList == null || privateManagerList!!.isEmpty()) {
            return false
        }
        val manager = Manager()
        manager.name = EVUserSessionManager.getUserId()
        return if (privateManagerList != null) privateManagerList!!.contains(manager) else null
    }

    /**
     * Removes every entry whose name equals the argument from the current user's list. The map is
     * written back even when nothing matched. A null name does nothing.
     */
    fun removePrivateManager(item: String?) {
        item ?: return
        val jsonStr = getSharedPreferences().getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        var resultMap: HashMap<String, ArrayList<Manager>>? = null
        if (!jsonStr.isNullOrEmpty()) {
            val type = object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
            resultMap = JsonUtil.JsonHelper.fromJsonByType(jsonStr, type)
        }
        if (resultMap == null) {
            resultMap = HashMap()
        }
        var resultList = resultMap[EVUserSessionManager.getUserId()]
        if (resultList == null) {
            resultList = ArrayList()
        }
        val removeList = ArrayList<Manager>()
        for (manager in resultList) {
            if (manager.name == item) {
                removeList.add(manager)
            }
        }
        // Matches are gathered first and removed after the loop, because removing inside a for
        // loop over the same ArrayList would throw ConcurrentModificationException.
        resultList.removeAll(removeList)
        resultMap[EVUserSessionManager.getUserId() ?: ""] = resultList
        getSharedPreferences().edit().putString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, JsonUtil.JsonHelper.toJson(resultMap)).apply()
    }

    /**
     * Returns the first manager in the current user's stored list whose name equals privateUser,
     * or null when none matches or nothing is stored.
     */
    fun getPrivateManagerList(privateUser: String): Manager? {
        val jsonStr = getSharedPreferences().getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        var resultMap: HashMap<String, ArrayList<Manager>>? = null
        if (!jsonStr.isNullOrEmpty()) {
            val type = object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
            resultMap = JsonUtil.JsonHelper.fromJsonByType(jsonStr, type)
        }
        if (resultMap == null) {
            resultMap = HashMap()
        }
        var resultList = resultMap[EVUserSessionManager.getUserId()]
        if (resultList == null) {
            resultList = ArrayList()
        }

        var resultManager: Manager? = null
        for (manager in resultList) {
            if (manager.name == privateUser) {
                resultManager = manager
                break
            }
        }
        return resultManager
    }

    /**
     * Stored in its own JSON map, apart from the private-manager map. Null or empty codes are
     * ignored. Existing entries with the same name take the new flag, and a new entry is added
     * only when contains finds no equal Manager.
     */
    fun saveMyManagerAnchor(code: String?, isSuperManager: Boolean) {
        if (code.isNullOrEmpty()) {
            return
        }
        val jsonStr = getSharedPreferences().getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        var resultMap: HashMap<String, ArrayList<Manager>>? = null
        if (!jsonStr.isNullOrEmpty()) {
            val type = object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
            resultMap = JsonUtil.JsonHelper.fromJsonByType(jsonStr, type)
        }
        if (resultMap == null) {
            resultMap = HashMap()
        }
        var resultList = resultMap[EVUserSessionManager.getUserId()]
        if (resultList == null) {
            resultList = ArrayList()
        }
        val manager = Manager()
        manager.name = code
        manager.isUserSuperManager = isSuperManager
        for (permissionItem in resultList) {
            if (permissionItem.name == manager.name) {
                permissionItem.isUserSuperManager = manager.isUserSuperManager
            }
        }
        if (!resultList.contains(manager)) {
            resultList.add(manager)
        }
        resultMap[EVUserSessionManager.getUserId() ?: ""] = resultList
        getSharedPreferences().edit().putString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, JsonUtil.JsonHelper.toJson(resultMap)).apply()
    }

    /**
     * False for an empty code or when no entry with that name is stored for the current user;
     * otherwise returns the stored flag of the first matching entry.
     */
    fun isSuperManager(code: String?): Boolean {
        if (code.isNullOrEmpty()) {
            return false
        }
        val jsonStr = getSharedPreferences().getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        var resultMap: HashMap<String, ArrayList<Manager>>? = null
        if (!jsonStr.isNullOrEmpty()) {
            val type = object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
            resultMap = JsonUtil.JsonHelper.fromJsonByType(jsonStr, type)
        }
        if (resultMap == null) {
            resultMap = HashMap()
        }
        val resultList: ArrayList<Manager> = resultMap[EVUserSessionManager.getUserId()] ?: ArrayList()
        for (permissionItem in resultList) {

            if (permissionItem.name == code) {
                return permissionItem.isUserSuperManager
            }
        }
        return false
    }

    /**
     * Membership is decided by contains with a probe whose only set field is the name, so this
     * relies on Manager's equality instead of the name loop that isSuperManager uses.
     */
    fun isMyManagerAnchor(code: String?): Boolean {
        if (code.isNullOrEmpty()) {
            return false
        }
        val jsonStr = getSharedPreferences().getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        var resultMap: HashMap<String, ArrayList<Manager>>? = null
        if (!jsonStr.isNullOrEmpty()) {
            val type = object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
            resultMap = JsonUtil.JsonHelper.fromJsonByType(jsonStr, type)
        }

        if (resultMap == null) {
            resultMap = HashMap()
        }

        var resultList = resultMap[EVUserSessionManager.getUserId()]
        if (resultList == null) {
            resultList = ArrayList()
        }

        val manager = Manager()
        manager.name = code

        return resultList.contains(manager)
    }

    /**
     * Removes all entries with this name for the current user, using the same gather-then-remove
     * order as removePrivateManager. The map is rewritten even when nothing matched.
     */
    fun removeMyManagerAnchor(code: String?) {
        if (code.isNullOrEmpty()) {
            return
        }

        val jsonStr = getSharedPreferences().getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        var resultMap: HashMap<String, ArrayList<Manager>>? = null
        if (!jsonStr.isNullOrEmpty()) {
            val type = object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type
            resultMap = JsonUtil.JsonHelper.fromJsonByType(jsonStr, type)
        }
        if (resultMap == null) {
            resultMap = HashMap()
        }
        var resultList = resultMap[EVUserSessionManager.getUserId()]
        if (resultList == null) {
            resultList = ArrayList()
        }

        val removeList = ArrayList<Manager>()
        for (manager in resultList) {
            if (manager.name == code) {
                removeList.add(manager)
            }
        }

        resultList.removeAll(removeList)

        resultMap[EVUserSessionManager.getUserId() ?: ""] = resultList

        getSharedPreferences().edit().putString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, JsonUtil.JsonHelper.toJson(resultMap)).apply()
    }

    /**
     * 是否要显示今日任务宝箱
     */
    private const val TASK_BOX_DAY = "TASK_BOX_DAY"
    private const val TASK_BOX_TIME = "TASK_BOX_TIME"

    /**
     * Keyed by the cached user's name. With no cached user the name is null and the key ends in
     * the text null. The trailing empty string adds nothing to the key.
     */
    fun getTaskBoxDay(): String {
        return getSharedPreferences().getString(TASK_BOX_DAY + getUserInfo()?.name + "", "") ?: ""
    }

    fun saveTaskBoxDay(day: String) {
        getSharedPreferences().edit().putString(TASK_BOX_DAY + getUserInfo()?.name + "", day).apply()
    }

    /**
     * The argument is only the default, returned when nothing is stored for this key.
     */
    fun getTaskBoxTime(time: Int): Int {
        return getSharedPreferences().getInt(TASK_BOX_TIME + getUserInfo()?.name + "", time)
    }

    fun saveTaskBoxTime(time: Int) {
        getSharedPreferences().edit().putInt(TASK_BOX_TIME + getUserInfo()?.name + "", time).apply()
    }

    /**
     * 设置im 用户之间聊天对方的寻爱状态
     */
    private const val KEY_IM_CHAT_SEEK_SUCCESS = "KEY_IM_CHAT_SEEK_SUCCESS"

    /**
     * Defaults to true; resetImChatSeek stores false for this combination of current user id and
     * code.
     */
    fun isImChatSeekSuccess(code: String?): Boolean {
        return getSharedPreferences().getBoolean(KEY_IM_CHAT_SEEK_SUCCESS + EVUserSessionManager.getUserId() + code, true)
    }

    fun resetImChatSeek(code: String?) {
        getSharedPreferences().edit().putBoolean(KEY_IM_CHAT_SEEK_SUCCESS + EVUserSessionManager.getUserId() + code, false).apply()
    }

    /**
     * 最后一次上车接单状态
     */
    private const val KEY_LAST_ACCEPT_TICKET = "KEY_LAST_ACCEPT_TICKET"
    @Synchronized
    fun setLastAcceptTicket(flag: Boolean) {
        getSharedPreferences().edit().putBoolean(KEY_LAST_ACCEPT_TICKET, flag).apply()
    }

    @Synchronized
    fun isLastAcceptTicket(): Boolean {
        // Defaults to true when nothing is stored; the key carries no user id, so it applies to
        // every account.
        return getSharedPreferences().getBoolean(KEY_LAST_ACCEPT_TICKET, true)
    }

    /**
     * 是否是第一次从寻爱聊天跳转到私信
     */
    private const val KEY_IS_FIRST_LOGIN = "_KEY_IS_FIRST_LOGIN"
    private const val KEY_FIRST_CHAT_APARTMENT = "key_chat_is_first_chat_apartment"

    @Synchronized
    fun isFirstChatApartment(): Boolean {
        return getSharedPreferences().getBoolean(KEY_FIRST_CHAT_APARTMENT, true)
    }


    @Synchronized
    fun setFirstChatApartment(flag: Boolean) {
        getSharedPreferences().edit().putBoolean(KEY_FIRST_CHAT_APARTMENT, flag).apply()
    }

    /**
     * 是否是第一次登陆
     */
    @Synchronized
    fun isFirstLogin(): Boolean {
        // The user id comes before the suffix here, unlike most per-user keys. Returns true until
        // setFirstLogin(false) is stored for that id.
        return getSharedPreferences().getBoolean(EVUserSessionManager.getUserId() + KEY_IS_FIRST_LOGIN, true)
    }

    /**
     * 是否是第一次登陆
     */
    @Synchronized
    fun setFirstLogin(flag: Boolean) {
        getSharedPreferences().edit().putBoolean(EVUserSessionManager.getUserId() + KEY_IS_FIRST_LOGIN, flag).apply()
    }

    /**
     * 是否是第一次打开单人超级直播间
     */
    private const val KEY_HAS_SHOW_LIVE_STUDIO_USER_GUIDE = "KEY_HAS_SHOW_LIVE_STUDIO_USER_GUIDE"

    /**
     * Check-and-set: the first call returns false and records true, and every later call returns
     * true. A caller that asks without then showing the guide still uses up the first-time answer.
     */
    fun hasShownLiveStudioGuide(): Boolean {
        val result = getSharedPreferences().getBoolean(KEY_HAS_SHOW_LIVE_STUDIO_USER_GUIDE, false)
        if (result) {
            return true
        }
        getSharedPreferences().edit().putBoolean(KEY_HAS_SHOW_LIVE_STUDIO_USER_GUIDE, true).apply()
        return false
    }

    private const val KEY_CAR_CHALLENGE_TIP = "car_challenge_tip"

    @Synchronized
    fun setCarChallengeTip(tip: String?) {
        // A null tip passed to putString removes the key, so getCarChallengeTip then returns its
        // empty default.
        getSharedPreferences().edit().putString(KEY_CAR_CHALLENGE_TIP, tip).apply()
    }

    @Synchronized
    fun getCarChallengeTip(): String? {
        return getSharedPreferences().getString(KEY_CAR_CHALLENGE_TIP, "")
    }

    /**
     * 视频聊天说明是否已显示过
     */
    private const val KEY_HAS_SHOW_VIDEO_CHAT_DESCRIPTION = "key_has_show_video_chat_description"

    /**
     * Same check-and-set as hasShownLiveStudioGuide: false once, then true on every later call.
     */
    fun hasShownVideoChatDescription(): Boolean {
        val result = getSharedPreferences().getBoolean(KEY_HAS_SHOW_VIDEO_CHAT_DESCRIPTION, false)
        if (result) {
            return true
        }
        getSharedPreferences().edit().putBoolean(KEY_HAS_SHOW_VIDEO_CHAT_DESCRIPTION, true).apply()
        return false
    }

    /**用户协议 url */
    fun setUserProtocolUrl(userProtocolUrl: String?) {
        getSharedPreferences().edit().putString(KEY_USER_PROTOCOL_URL, if (userProtocolUrl != null) userProtocolUrl else "").apply()
    }

    fun setUserProtocolContent(userProtocolContent: String?) {
        getSharedPreferences().edit().putString(KEY_USER_PROTOCOL_CONTENT, if (userProtocolContent != null) userProtocolContent else "").apply()
    }

    private const val KEY_COPY_RIGHT_DESC_URL = "KEY_COPY_RIGHT_DESC_URL"
    /**
     * 用户信息的版权说明的文案
     */
    fun setCopyRightDescUrl(copyRightDescUrl: String?) {
        getSharedPreferences().edit().putString(KEY_COPY_RIGHT_DESC_URL,
            if (copyRightDescUrl != null) copyRightDescUrl else "").apply()
    }

    fun getCopyRightDescUrl(): String? {
        return getSharedPreferences().getString(KEY_COPY_RIGHT_DESC_URL, null)
    }

    private const val KEY_PARAM_COVERWALL_LIST_JSON = "KEY_PARAM_COVERWALL_LIST_JSON"
    /**
     * Stores the JSON text exactly as given, without parsing; getCoverWallList returns an empty
     * string when nothing has been saved.
     */
    fun saveCoverWallList(coverWallListJson: String) {
        getSharedPreferences().edit().putString(KEY_PARAM_COVERWALL_LIST_JSON, coverWallListJson).apply()
    }

    fun getCoverWallList(): String? {
        return getSharedPreferences().getString(KEY_PARAM_COVERWALL_LIST_JSON, "")
    }

    private const val KEY_PARAM_PHONE_BIND = "KEY_PARAM_PHONE_BIND"
    /**
     * Writes the same per-user flag that saveUserInfo and updateUserInfo derive from the auth
     * list, so a later login or profile update replaces this value.
     */
    fun setPhoneBind(isBind: Boolean) {
        getSharedPreferences().edit { putBoolean(KEY_PARAM_PHONE_BIND + EVUserSessionManager.getUserId(), isBind) }
    }

    /**
     * 缓存上一次登录手机号
     */
    private const val KEY_LAST_LOGIN_PHONE_NUMBER = "KEY_LAST_LOGIN_PHONE_NUMBER"
    @Synchronized
    fun getLastLoginPhoneNumber(): String? {
        return getSharedPreferences().getString(KEY_LAST_LOGIN_PHONE_NUMBER, null)
    }

    @Synchronized
    fun setLastLoginPhoneNumber(phoneNumber: String?) {
        // A null number removes the key, so getLastLoginPhoneNumber falls back to null.
        getSharedPreferences().edit().putString(KEY_LAST_LOGIN_PHONE_NUMBER, phoneNumber).apply()
    }

    /**
     * 缓存上一次登录方式
     */
    private const val KEY_LAST_LOGIN_WAY = "key_last_login_way"
    @Synchronized
    fun setLastLoginWay(way: String?) {
        getSharedPreferences().edit().putString(KEY_LAST_LOGIN_WAY, way).apply()
    }

    /**
     * 更新系统通知的时候，判断通知ID是否有变化，如果一样则没有新通知，如果不一样则有最新通知
     * @param latestNoticeId 最新的noticeId
     */
    fun updateLastSystemNoticeId(latestNoticeId: Int): Boolean {
        // A missing stored id reads as 0, so a first call with 0 returns false, and any other id
        // returns true and is saved. Example: with 5 stored, passing 7 gives true and stores 7,
        // and a repeat call with 7 gives false.
        var flag = false
        val noticeId = getSharedPreferences().getInt("key_last_system_notice_id", 0)
        if (noticeId != latestNoticeId) {
            getSharedPreferences().edit().putInt("key_last_system_notice_id", latestNoticeId).apply()
            flag = true
        }
        return flag
    }

    private const val KEY_PARAM_SCREEN_LIST_JSON = "KEY_PARAM_SCREEN_LIST_JSON"
    @Synchronized
    fun getSplashScreenList(): ArrayList<SplashScreenEntity>? {
        // Reads back the list written by saveSplashScreenList, under the same object lock.
        return GsonUtil.fromJson(getSharedPreferences().getString(KEY_PARAM_SCREEN_LIST_JSON, null),
            object : TypeToken<ArrayList<SplashScreenEntity>>() {}.type) as ArrayList<SplashScreenEntity>?
    }

    private const val KEY_DEVICE_ID = "dvs_id"

    /**
     * 设备标识：已保存则直接返回，否则由设备信息与随机 UUID 拼接生成并保存
     */
    fun getDeviceId(): String {
        // Generated once and then reused: a stored non-empty value is returned as is. A new id
        // joins the identifier from ScreenUtils, the build fields and a random UUID with hyphens,
        // skipping empty parts. Because the UUID is random, clearing the preferences yields a
        // different id next time.
        val savedId = getSharedPreferences().getString(KEY_DEVICE_ID, "")
        if (!savedId.isNullOrEmpty()) {
            return savedId
        }
        // Build fields and the os.version system property are joined by slashes, so this string is
        // never empty. A null property appears as the text null.
        val deviceInfo = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.PRODUCT + "/" + Build.DEVICE + "/" +
                Build.VERSION.SDK_INT + "/" + System.getProperty("os.version")
        val deviceIdentifier = ScreenUtils.getDeviceIdentifier(EVBaseNetworkClient.getContext())
        val uuid = UUID.randomUUID().toString()
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(deviceIdentifier)) {
            builder.append(deviceIdentifier)
            builder.append("-")
        }
        if (!TextUtils.isEmpty(deviceInfo)) {
            builder.append(deviceInfo)
            builder.append("-")
        }
        if (!TextUtils.isEmpty(uuid)) {
            builder.append(uuid)
        }
        val deviceId = builder.toString()
        // Always true here, since the UUID alone is non-empty, so the new id is saved on the first
        // call.
        if (!TextUtils.isEmpty(deviceId)) {
            getSharedPreferences().edit().putString(KEY_DEVICE_ID, deviceId).apply()
        }
        return deviceId
    }

    /**
     * 管理员部分
     */
    fun saveManagers(managers: ArrayList<Manager>?) {
        // Replaces the current user's whole persisted manager list.
        savePrivateManagerList(managers)
    }

    /**
     * 保存privatemanager  每个用户都有一个privatemanager
     */
    fun savePrivateManagerList(item: ArrayList<Manager>?) {
        // Unlike savePrivateManager, which merges one entry, this overwrites the current user's
        // list in the same JSON map while other users' lists stay. A null list does nothing, and
        // an empty list clears this user's entries.
        item ?: return
        val jsonStr = getSharedPreferences().getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        var resultMap: HashMap<String?, ArrayList<Manager>>? = null
        if (!jsonStr.isNullOrEmpty()) {
            val type = object : TypeToken<HashMap<String?, ArrayList<Manager>>>() {}.type
            resultMap = JsonUtil.JsonHelper.fromJsonByType(jsonStr, type)
        }
        if (resultMap == null) {
            resultMap = HashMap()
        }
        resultMap[EVUserSessionManager.getUserId() ?: ""] = item
        getSharedPreferences().edit().putString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, JsonUtil.JsonHelper.toJson(resultMap)).apply()
    }

    private const val KEY_AUTO_SIGN_GET_REWARD_DIALOG_FLAG = "key_auto_sign_get_reward_dialog_flag_"

    /**
     * 自动签到成功后获奖弹窗是否应该显示
     * */
    fun shouldShowAutoSignRewardDialog(): Boolean {
        // True the first time for each user id and false on every later call, because the first
        // call writes false.
        val key = KEY_AUTO_SIGN_GET_REWARD_DIALOG_FLAG + EVUserSessionManager.getUserId()
        val result = getSharedPreferences().getBoolean(key, true)
        // 每次只要显示自动签到过了，就不再显式
        if (result) {
            getSharedPreferences().edit { putBoolean(key, false) }
        }
        return result
    }


    /**
     * 检查App版本的时间戳：每天最多检查一次
     * */
    private const val KEY_SHOULD_SHOW_UPDATE_APP_DIALOG = "key_should_show_update_app_dialog_"
    /**
     * Tracked per target code, not per user. The first check for a code returns true, and later
     * checks return true again once at least 86400000 ms (24 hours) have passed, each time
     * recording the new check time. Example: checked at T, asking at T plus 23 hours gives false
     * and at T plus 24 hours gives true.
     */
    fun shouldShowUpdateAppDialog(targetCode: String): Boolean {
        val key = KEY_SHOULD_SHOW_UPDATE_APP_DIALOG + targetCode
        val lastCheckTime = getSharedPreferences().getLong(key, 0)
        val currentTime = System.currentTimeMillis()
        val result = if (lastCheckTime == 0L || currentTime - lastCheckTime >= 86400000L) {
            getSharedPreferences().edit().putLong(key, currentTime).apply()
            true
        } else {
            false
        }
        return result
    }

}
