package com.lorvedor.sdk.network.util

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {
    private val gson = Gson()

    /** Parses json as type; null for empty or malformed text. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }
}
