package com.talteren.network.zeus

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    /** Parses json as type; null for empty or malformed text. */
    @JvmStatic
    fun fromJson(json: String?, type: Type): Any? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<Any>(json, type)
        } catch (e: Exception) {
            null
        }
    }
}
