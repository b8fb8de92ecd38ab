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
}
