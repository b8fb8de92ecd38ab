package com.talteren.network.util

import android.content.Context
import com.obtavo.app_base.BaseApplication

/** Remembers per list (key) whether it shows as a grid or as a list. */
object GridUtils {
    private fun prefs() = BaseApplication.getAppContext().getSharedPreferences("grid_mode", Context.MODE_PRIVATE)

    @JvmStatic
    fun isGridMode(key: String, default: Boolean): Boolean = prefs().getBoolean(key, default)

    @JvmStatic
    fun setGridMode(key: String, grid: Boolean) {
        prefs().edit().putBoolean(key, grid).apply()
    }
}
