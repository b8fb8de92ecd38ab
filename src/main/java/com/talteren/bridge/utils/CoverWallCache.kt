/*
 * Keeps the cover-wall list and the selected cover id in AppLocalConfig. The list is stored as
 * JSON of a map from the current user's name to that user's covers. Saving writes a fresh map
 * holding only that one entry, and loading reads the entry for whoever is current, using an empty
 * name when no user info exists. The selected cover is found by matching the saved id against the
 * loaded list.
 */
package com.talteren.bridge.utils

import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.talteren.network.AppConfig
import com.talteren.network.bean.CoverWall
import com.google.gson.reflect.TypeToken

object CoverWallCache {

    /** The cover of a live with no cover chosen: the user's avatar. */
    @JvmStatic
    fun getDefaultCover(): String? = AppLocalConfig.getUserInfo()?.let { it.logourl ?: it.logoUrl ?: it.avatar }

    private fun loadCoverWallList(): List<CoverWall>? {
        val json = AppLocalConfig.getCoverWallList()
        LogUtil.log("CoverWallCacheUtils", "getCoverWallList-json=$json")
        val map: HashMap<String, List<CoverWall>>? =
            if (json != null) JsonUtil.fromJson(json, object : TypeToken<HashMap<String, List<CoverWall>>>() {}.type) else null

        // Returns null when nothing is stored, when the JSON parses to null, or when no entry
        // exists under the current name.
        return map?.get(AppLocalConfig.getUserInfo()?.name ?: "")
    }

    /**
     * 获取App标识
     */
    @JvmStatic
    fun getAppIdentifier(): String = AppConfig.getDefaultCoverWall() ?: ""

    /**
     * 获取封面墙列表已选id
     */
    @JvmStatic
    fun getSelectedCoverWallId(): Int =
        AppLocalConfig.getCoverWallSelectId()

    /**
     * 获取已选封面墙
     */
    @JvmStatic
    fun getSelectedCoverWall(): CoverWall? {
        // Any exception while parsing or matching is logged and turned into null, so callers only
        // ever see a cover or null.
        return try {
            val coverWallList = loadCoverWallList()
            val id = getSelectedCoverWallId()
            // Takes the first cover whose id equals the saved id; null if the list is missing or
            // no id matches.
            val data = coverWallList?.firstOrNull { it.id == id }
            LogUtil.log("CoverWallCacheUtils", "getSelectCover-data=$data")
            data
        } catch (e: Exception) {
            LogUtil.log("CoverWallCacheUtils", "getSelectCover-e=${e.message}")
            null
        }
    }

    /**
     * 保存封面墙列表
     */
    @JvmStatic
    fun saveCoverWallList(coverWallList: List<CoverWall>?) {
        val coverWallMap: HashMap<String, List<CoverWall>> = HashMap()
        var json: String
        // A null list is saved as an empty list under the user's name, so a later load gives an
        // empty list rather than null.
        if (coverWallList == null) {
            coverWallMap[AppLocalConfig.getUserInfo()?.name ?: ""] = ArrayList()
            json = JsonUtil.toJson(coverWallMap)
        } else {
            coverWallMap[AppLocalConfig.getUserInfo()?.name ?: ""] = coverWallList
            json = JsonUtil.toJson(coverWallMap)
        }
        LogUtil.log("CoverWallCacheUtils", "saveCoverWallList-json=$json")
        AppLocalConfig.saveCoverWallList(json)
    }

    /**
     * 保存封面墙列表已选id
     */
    @JvmStatic
    fun saveSelectedCoverWallId(id: Int) {
        AppLocalConfig.saveCoverWallSelectId(id)
    }
}
