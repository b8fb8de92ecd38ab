/*
 * Keeps the server-delivered app configuration as JSON in a private SharedPreferences file and
 * hands out its fields through typed getters. saveAppConfig serializes an AppConfigEntity under
 * one key, and the getters go through loadAppConfig, which re-reads and re-parses that JSON on
 * every call, so each read reflects the latest save without any in-memory copy. When the config is
 * absent or unparseable, getters fall back to null, "", an empty list, -1, 0 or false. A second
 * key stores a cloud room manager list that resolveRightsManagement searches to pick a role. Only
 * the VIP UI choice has an in-memory override: setVipUiSelect sets it and the next saveAppConfig
 * clears it.
 */
package com.talteren.network

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.BoostOption
import com.talteren.network.bean.CertificationEntity
import com.talteren.network.bean.GiftLimitConfig
import com.talteren.network.bean.GiftSendingOptionsBean
import com.talteren.network.bean.PkRankSetting
import com.talteren.network.bean.ShareEntity
import com.talteren.network.bean.cloud.CloudRoomManagerEntity
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmStatic

object AppConfig {
    /**
     * Opened lazily on the first read or save, so nothing here may run before
     * ContextHelper.getContext() can supply a context.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        val context = ContextHelper.getContext()
        context.getSharedPreferences("SP_NAME_CONFIG", Context.MODE_PRIVATE)
    }

    /**
     * cachedVipUiSelect is only used while vipCacheValid is true; saveAppConfig clears the flag so
     * a newly saved config's value wins again.
     */
    private var cachedVipUiSelect = 0
    private var vipCacheValid = false

    /**
     * Returns null both when nothing was ever saved and when parsing throws; the exception is only
     * printed, so callers cannot tell the two cases apart.
     */
    private fun loadAppConfig(): AppConfigEntity? {
        return try {
            val json = mSharedPreferences.getString("SP_KEY_CONFIG_JSON", null)
                ?: return null
            JsonUtil.fromJson(json, AppConfigEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Each call parses the stored JSON anew, so a caller reading many fields can fetch once and
     * keep the result; edits to it are not stored unless passed to saveAppConfig.
     */
    fun getConfigEntity(): AppConfigEntity? {
        return loadAppConfig()
    }

    @JvmStatic
    fun getAgoraAppId(): String {
        return getConfigEntity()?.agoraAppID ?: ""
    }

    @JvmStatic
    fun getAccountDestroyProtocolUrl(): String {
        return getConfigEntity()?.accountDestroyProtocolUrl ?: ""
    }

    @JvmStatic
    fun getTrtcSdkAppId(): String {
        return getConfigEntity()?.trtcConfig?.sdkappId ?: ""
    }

    @JvmStatic
    fun getTrtcAppId(): String {
        return getConfigEntity()?.trtcConfig?.appId ?: ""
    }

    /** Non-empty when short-video comments are switched off. */
    @JvmStatic
    fun getCommentBlock(): String? = getConfigEntity()?.commentBlock

    @JvmStatic
    fun getMeiqiaAccessKey(): String? {
        return getConfigEntity()?.meiqiaAccessKey
    }

    @JvmStatic
    fun getPerformanceNoticeUrl(): String? {
        return getConfigEntity()?.performanceNoticeUrl
    }

    /** Page of a moments post that has no screen of its own (by id). */
    @JvmStatic
    fun getCycleDetailUrl(): String? = getConfigEntity()?.cycleDetailUrl

    @JvmStatic
    fun getGmShopUrl(): String? {
        return getConfigEntity()?.gmShopURL
    }

    fun getWatchTaskUrl(): String {
        return getConfigEntity()?.watchTaskURL ?: ""
    }

    @JvmStatic
    fun getEarnFaqUrl(): String? {
        return getConfigEntity()?.earnFAQURL
    }

    @JvmStatic
    fun getBigWheelUrl(): String? {
        return getConfigEntity()?.bigWheelURL
    }

    @JvmStatic
    fun getUbUrl(): String {
        return getConfigEntity()?.ubUrl ?: ""
    }

    @JvmStatic
    fun getFreeGiftId(): String {
        return getConfigEntity()?.freeGiftID ?: ""
    }

    @JvmStatic
    fun getQuickGiftId(): String {
        return getConfigEntity()?.quickGiftID ?: ""
    }

    @JvmStatic
    fun isRankClickEmpty(): Boolean {
        // True when the config is missing, rankClick is null, or it is empty.
        val rankClick = getConfigEntity()?.rankClick
        return rankClick.isNullOrEmpty()
    }

    @JvmStatic
    fun getUpScaleCardBuyUrl(): String? {
        return getConfigEntity()?.upScaleCardBuyUrl
    }

    fun getWebRechargeUrl(): String? {
        return getConfigEntity()?.webRechargeUrl
    }

    @JvmStatic
    fun getUserCertUrl(): String {
        return getConfigEntity()?.userCertUrl ?: ""
    }

    @JvmStatic
    fun getMyTaskUrl(): String? {
        return getConfigEntity()?.myTaskURL
    }

    fun getMyAchievementUrl(): String? {
        return getConfigEntity()?.myAchievementURL
    }

    @JvmStatic
    fun getTrtcBizId(): String {
        return getConfigEntity()?.trtcConfig?.bizId ?: ""
    }

    @JvmStatic
    fun hasMlDesc(): Boolean {
        val mlDesc = getConfigEntity()?.mlDesc
        return !mlDesc.isNullOrEmpty()
    }

    fun getTrackNum(): Int {
        // Falls back to -1 rather than 0 when the config or the field is missing.
        return getConfigEntity()?.trackNum ?: -1
    }

    @JvmStatic
    fun getMyLevelUrl(): String? {
        return getConfigEntity()?.myLevelURL
    }

    fun getMyTitleUrl(): String? {
        return getConfigEntity()?.myTitleURL
    }

    fun getLiveRightMenu(): List<Int>? {
        return getConfigEntity()?.liveRightMenu
    }

    @JvmStatic
    fun getRegisterAwardDesc(): String? {
        return getConfigEntity()?.registerAwardDesc
    }

    @JvmStatic
    fun getShareInfoList(): ArrayList<ShareEntity> {
        // A new empty list is returned when absent, so callers get a non-null list either way.
        return getConfigEntity()?.shareInfoList ?: ArrayList()
    }

    @JvmStatic
    fun getLiveBroadcastDesc(): String? {
        // Reads via loadAppConfig directly, which behaves the same as getConfigEntity.
        return loadAppConfig()?.liveBroadcastDesc
    }

    @JvmStatic
    fun getLivePresetCommentList(): ArrayList<String>? {
        return getConfigEntity()?.livePresetCommentList
    }

    fun getNobleDesc(): String? {
        return getConfigEntity()?.nobleDesc
    }

    fun getNobleCoinDesc(): String {
        return getConfigEntity()?.nobleCoinDesc ?: ""
    }

    @JvmStatic
    fun getDcoinShareUrl(): String? {
        return getConfigEntity()?.dcoinShareURL
    }

    @JvmStatic
    fun getTopUpAgreementUrl(): String {
        return getConfigEntity()?.topUpAgreementURL ?: ""
    }

    @JvmStatic
    fun getGiftSendingOptions(): ArrayList<GiftSendingOptionsBean>? {
        return loadAppConfig()?.giftSendingOptions
    }

    @JvmStatic
    fun getPspMd5(): String? {
        return getConfigEntity()?.pspMD5
    }

    @JvmStatic
    fun getEconomicProtocolUrl(): String {
        return getConfigEntity()?.economicProtocolURL ?: ""
    }

    @JvmStatic
    fun getCloudListeningDesc(): String? {
        return loadAppConfig()?.cloudListeningDesc
    }

    @JvmStatic
    fun getPkBg(): String? {
        return getConfigEntity()?.pkBg
    }

    /** The real-name verification page (an anchor must pass it before going live). */
    @JvmStatic
    fun getVerifyUrl(): String? = getConfigEntity()?.userCertUrl

    @JvmStatic
    fun getDefaultCoverWall(): String? {
        return getConfigEntity()?.defaultCoverWall
    }

    @JvmStatic
    fun getCertModelList(): ArrayList<CertificationEntity> {
        return getConfigEntity()?.certModelList ?: ArrayList()
    }

    /**
     * Linear scan returning the first entry whose id equals certId; Kotlin == is null-aware, so a
     * null certId matches an entry with a null id, and no match gives null.
     */
    @JvmStatic
    fun findCertificationById(certId: String?): CertificationEntity? {
        for (certEntity in getCertModelList()) {
            if (certEntity.id == certId) {
               return certEntity
            }
        }
        return null
    }

    @JvmStatic
    fun getHourRankUrl(): String? {
        return getConfigEntity()?.hourRankUrl
    }

    /**
     * Like the other has* checks, true only when a config is stored and the field is neither null
     * nor empty.
     */
    @JvmStatic
    fun hasChatRpSign(): Boolean {
        val chatRPSign = getConfigEntity()?.chatRPSign
        return !chatRPSign.isNullOrEmpty()
    }

    @JvmStatic
    fun hasChatTaSign(): Boolean {
        val chatTASign = getConfigEntity()?.chatTASign
        return !chatTASign.isNullOrEmpty()
    }

    @JvmStatic
    fun hasFansClubSign(): Boolean {
        val fansClubSign = getConfigEntity()?.fansClubSign
        return !fansClubSign.isNullOrEmpty()
    }

    @JvmStatic
    fun getBvUrl(): String? {
        return getConfigEntity()?.bvUrl
    }

    fun hasVideoPyHash(): Boolean {
        val videoPyHash = getConfigEntity()?.videoPyHash
        return !videoPyHash.isNullOrEmpty()
    }

    fun hasVideoPbHash(): Boolean {
        val videoPbHash = getConfigEntity()?.videoPbHash
        return !videoPbHash.isNullOrEmpty()
    }

    @JvmStatic
    fun hasClipsPayHash(): Boolean {
        val clipsPayHash = getConfigEntity()?.clipsPayHash
        return !clipsPayHash.isNullOrEmpty()
    }

    fun getRichManUrl(): String? {
        return getConfigEntity()?.richManUrl
    }

    /**
     * Any failure yields an empty list: no saved key, a null parse result, or an exception while
     * parsing.
     */
    @JvmStatic
    fun loadCloudManagerList(): List<CloudRoomManagerEntity> {
        try {
            val json = mSharedPreferences.getString("SP_KEY_cloud_manager", null)

            return if (json != null) {
                // The TypeToken carries the element type, which a plain class literal cannot
                // express for a generic List.
                val type = object : TypeToken<List<CloudRoomManagerEntity>>() {}.type
                JsonUtil.fromJson<List<CloudRoomManagerEntity>>(json, type) ?: ArrayList()

            } else {
                ArrayList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }

    }

    /**
     * Exceptions are printed and swallowed, so a failed save leaves the previously stored list in
     * place.
     */
    @JvmStatic
    fun saveCloudManagerList(managerList: List<CloudRoomManagerEntity>?) {
        try {
            val json = JsonUtil.toJson(managerList)
            mSharedPreferences.edit().putString("SP_KEY_cloud_manager", json).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun saveAppConfig(appConfigEntity: AppConfigEntity) {
        try {
            // Cleared before writing so a later getVipUiSelect reads the new config rather than an
            // older override.
            vipCacheValid = false
            val json = JsonUtil.toJson(appConfigEntity)
            // apply() writes to disk in the background, but reads through this same
            // SharedPreferences instance see the new JSON at once.
            mSharedPreferences.edit().putString("SP_KEY_CONFIG_JSON", json).apply()
            LogUtil.log("config_debug", "配置保存成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only entries whose name equals identityId are considered, and within one the first role
     * string that matches anything decides. Per string the checks run PLATFORM_MANAGER, then
     * GUILD_ADMIN, then HOST, by substring. Example: roles ["MEMBER", "HOST"] skip the first
     * string and return HOST; ["HOST", "PLATFORM_MANAGER"] return HOST because the first string
     * already matched. isWheatHost only returns WHEAT_HOST once a matching entry has at least one
     * role; otherwise the result is ORDINARY_USER.
     */
    @JvmStatic
    fun resolveRightsManagement(identityId: String, isWheatHost: Boolean): RightsManagement {
        val cloudRoomManagerEntityList = loadCloudManagerList()
        LogUtil.log("config_debug", cloudRoomManagerEntityList.toString())
        if (cloudRoomManagerEntityList != null) {
            // If several entries share the name, one whose roles match nothing falls through to
            // the next entry.
            for (cloudRoomManagerEntity in cloudRoomManagerEntityList) {
                if (identityId == cloudRoomManagerEntity.name) {
                    val roleList = cloudRoomManagerEntity.roleList
                    if (roleList != null) {
                        for (s in roleList) {
                            if (isWheatHost) {
                                return RightsManagement.WHEAT_HOST
                            } else if (s.contains("PLATFORM_MANAGER")) {
                                return RightsManagement.PLATFORM_MANAGER
                            } else if (s.contains("GUILD_ADMIN")) {
                                return RightsManagement.GUILD_ADMIN
                            } else if (s.contains("HOST")) {
                                return RightsManagement.HOST
                            }
                        }
                    }
                }
            }
        }
        return RightsManagement.ORDINARY_USER
    }

    fun hasMicSign(): Boolean {
        val micSign = getConfigEntity()?.micSign
        return !micSign.isNullOrEmpty()
    }

    fun hasPkSign(): Boolean {
        val pkSign = getConfigEntity()?.pkSign
        return !pkSign.isNullOrEmpty()
    }

    fun getBroadcastChannel(): String {
        return getConfigEntity()?.broadcastChannel ?: ""
    }

    fun getGiftPublishChannel() : String{
        return getConfigEntity()?.giftPublishChannel ?: ""
    }

    fun getVideoMinDuration(): Long? {
        return getConfigEntity()?.videoMinDuration
    }

    /**
     * Both ids must match: studioLevelId against levelId and userLevelId against levelNum. The
     * first such setting is returned; null when the config, the list, or a match is missing.
     */
    fun findPkRankSetting(studioLevelId: Int, userLevelId: Int): PkRankSetting? {
        val appConfigEntity = getConfigEntity()
        val pkRankSettingList: List<PkRankSetting> = appConfigEntity?.pkRankSetting ?: return null
        for (pkRankSetting in pkRankSettingList) {
            if (studioLevelId == pkRankSetting.levelId && userLevelId == pkRankSetting.levelNum) {
                return pkRankSetting
            }
        }
        return null
    }

    fun getGiftLimitConfig(): GiftLimitConfig {
        // A default-constructed GiftLimitConfig stands in when none is stored, so callers never
        // get null.
        return getConfigEntity()?.giftLimitConfig ?: GiftLimitConfig()
    }

    /** The withdrawal partner agreement page ("" when the config names none). */
    @JvmStatic
    fun getCashOutAgreementUrl(): String = getConfigEntity()?.cashOutAgreementUrl ?: ""

    fun getAboutUsUrl(): String {
        return getConfigEntity()?.aboutUsUrl ?: ""
    }

    @JvmStatic
    fun getCircleArticleShowUrl(): String? {
        return getConfigEntity()?.circleArticleShowUrl
    }

    fun getVipUiSelect() : Int{
        // While an override is set it is returned without touching storage; otherwise the stored
        // vipUiSelect is read each time, with 0 when missing, and the cache is not filled.
        return if (vipCacheValid) {
            cachedVipUiSelect
        } else {
            val message = "本地缓存的财富等级图标" + getConfigEntity()?.vipUiSelect
            getConfigEntity()?.vipUiSelect?:0
        }
    }

    fun setVipUiSelect(vipUiSelect: Int) {
        // The override lives only in memory: it is lost when the process ends and dropped by the
        // next saveAppConfig.
        vipCacheValid =true
        cachedVipUiSelect = vipUiSelect
        val message = "设置财富等级模版:$cachedVipUiSelect====$vipUiSelect"
    }

    fun hasOneSidePkDesc(): Boolean {
        // TextUtils.isEmpty treats null and "" alike, so this gives the same result as the
        // isNullOrEmpty checks above.
        return !TextUtils.isEmpty(getConfigEntity()?.oneSidePkDesc)
    }

    fun hasOneSidePkJumpDesc(): Boolean {
        return !TextUtils.isEmpty(getConfigEntity()?.oneSidePkJumpDesc)
    }

    fun hasWishDesc(): Boolean {
        return !TextUtils.isEmpty(getConfigEntity()?.wishDesc)
    }

    /**
     * Null, not an empty list, when the config or the field is missing.
     */
    fun getWishBoostOptionList(): ArrayList<BoostOption>? {
        return getConfigEntity()?.wishBoostOptionList
    }

    @JvmStatic
    fun getClipsCommentDesc(): String? {
        return getConfigEntity()?.clipsCommentDesc
    }

    @JvmStatic
    fun getUbDesc(): String {
        // Returns "" when the config or ubDesc is missing.
        return getConfigEntity()?.ubDesc?:""
    }

}
