package com.lorvedor.sdk.viewlibrary.util

import android.content.Context
import android.content.SharedPreferences
import com.obtavo.app_base.BaseApplication

/** Small app-wide key-value settings (SharedPreferences "sp_utils"). */
object SPUtils {
    private val prefs: SharedPreferences
        get() = BaseApplication.context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String): String? = prefs.getString(key, null)

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /** Reads [key] (or [def]) and then stores [then] under it (e.g. "shown once"). */
    @JvmStatic
    fun getBoolean(key: String, def: Boolean, then: Boolean): Boolean = getBoolean(key, def).also { putBoolean(key, then) }
}
