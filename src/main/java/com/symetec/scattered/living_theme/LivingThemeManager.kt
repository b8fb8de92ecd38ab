/*
 * Keeps the chosen living theme id and the cached theme list in MMKV storage opened per user.
 * saveThemeList and getThemeList wrap the list in ThemeItemParcelable. getNowThemeId reads the
 * stored id, looks it up in that cached list and checks the entry's time window before returning
 * it. The getter and setter are synchronized on this object.
 */
package com.symetec.scattered.living_theme

import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.TimeFormat
import com.brivatix.common.util.TimeUtils
import com.obtavo.app_base.storage.MmkvHelper
import com.obtavo.datalayer_public_related.bean.ThemeItemBean
import com.tencent.mmkv.MMKV

object LivingThemeManager {
    /**
     * Opened on each call with the current UserSession uid in the name, so reads and writes follow
     * whichever user is signed in.
     */
    private fun getStorage(): MMKV = MmkvHelper.openMMKV("LivingThemeManager" + UserSession.uid())

    private const val MMKV_LIVING_THEME_NOW_ID_KEY = "MMKV_LIVING_THEME_NOW_ID"
    @Synchronized
    fun getNowThemeId(): String? {
        var mId = getStorage().decodeString(MMKV_LIVING_THEME_NOW_ID_KEY)
        LogUtil.d("LivingThemeManager", "mId = $mId")
        // An absent or empty stored value counts as no theme.
        if (mId.isNullOrEmpty()) return null
        getThemeList().forEach {
            LogUtil.d("LivingThemeManager", "it.id = ${it.id}")
            // A non-numeric stored id parses to -1 and so matches no entry.
            if (NumberUtils.parseInt(mId, -1) == it.id) {
                var start: String? = it.startTime
                var end: String? = it.endTime
                // With no start time, the id is returned without any window check.
                if (start != null) {
                    val dateFmt = TimeFormat.yyyy_MM_dd_HH_mm_ss2
                    val now = TimeUtils.currentTimeMillis()
                    val startLong = TimeUtils.parse(dateFmt, start)
                    val endLong = TimeUtils.parse(dateFmt, end)
                    LogUtil.d(
                        "LivingThemeManager",
                        "now = $now  start = $startLong  end = $endLong"
                    )
                    // The id is kept only when startLong + 1 <= now < endLong. For example, with
                    // start at 1000 and end at 5000, the id is dropped at now 1000 and kept at now
                    // 1001. Only the returned value is nulled; storage is left unchanged.
                    if (startLong + 1L <= now && (now < endLong)) {

                    } else {
                        mId = null
                    }
                }
                return mId
            }
        }
        LogUtil.d("LivingThemeManager", "mId = $mId")
        // Reached when the stored id is not in the cached list.
        return null
    }

    @Synchronized
    fun setNowThemeId(id: String?) {
        LogUtil.d("LivingThemeManager", "nowTHemeId = $id")
        // Encoding null stores no usable id, and getNowThemeId then returns null.
        getStorage().encode(MMKV_LIVING_THEME_NOW_ID_KEY, id)
    }

    fun saveThemeList(list: ArrayList<ThemeItemBean>) {
        getStorage().encode(
            MMKV_KEY,
            ThemeItemParcelable(list)
        )
    }

    private const val MMKV_KEY = "mmkv_living_theme_list"
    fun getThemeList(): ArrayList<ThemeItemBean> {
        val list = getStorage().decodeParcelable(
            MMKV_KEY,
            ThemeItemParcelable::class.java
        )

        // An empty list is returned when nothing has been saved or decoding yields null.
        return list?.list ?: ArrayList()
    }
}
