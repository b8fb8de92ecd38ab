package com.lorvedor.evlivemodule.cache

import android.content.Context
import app.core.context.provider.ContextProvider
import com.google.gson.Gson
import com.lorvedor.evlivemodule.StreamerParams

/**
 * The params of the anchor's live while it runs, kept on disk: found again after the app died
 * during a live, they let the prepare screen offer to resume it.
 */
object LiveStudioDataCache {
    private const val KEY = "before_start_params"
    private fun prefs() = ContextProvider.getContext().getSharedPreferences("live_studio_cache", Context.MODE_PRIVATE)

    @JvmStatic
    fun beforeStartParams(): StreamerParams? =
        prefs().getString(KEY, null)?.let { runCatching { Gson().fromJson(it, StreamerParams::class.java) }.getOrNull() }

    @JvmStatic
    fun saveStartParams(params: StreamerParams) = prefs().edit().putString(KEY, Gson().toJson(params)).apply()

    @JvmStatic
    fun clear() = prefs().edit().remove(KEY).apply()
}
