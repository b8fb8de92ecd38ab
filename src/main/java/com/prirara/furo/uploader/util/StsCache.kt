package com.prirara.furo.uploader.util

import android.content.Context
import com.brivatix.common.util.JsonUtil
import com.google.gson.Gson
import com.prirara.furo.uploader.sts.StsOption

/**
 * Stores one STS option and one timestamp in a single private SharedPreferences file. The option
 * is saved as Gson JSON under one key and the time as a long under another, and the two are saved
 * and read independently. Reads return null or -1 when nothing has been saved. Saves use apply(),
 * so the disk write finishes asynchronously after the call returns.
 */
object StsCache {
    @JvmStatic
    fun getStsOption(context: Context): StsOption? {
        val sharedPreferences = context.getSharedPreferences("OSS_TIME_DATA_STSOPTION", Context.MODE_PRIVATE)
        val dataJson = sharedPreferences.getString("STSOPTION_DATA", null)
        val logText = " $dataJson"
        // Missing or empty JSON returns null without parsing.
        return if (dataJson.isNullOrEmpty()) {
            null
        } else {
            JsonUtil.fromJson(dataJson, StsOption::class.java)
        }
    }

    @JvmStatic
    fun getCurrentTime(context: Context): Long {
        val sharedPreferences = context.getSharedPreferences("OSS_TIME_DATA_STSOPTION", Context.MODE_PRIVATE)
        // Returns -1 when no time has been saved.
        return sharedPreferences.getLong("CURRENT_TIME", -1L).apply {
            this.toString()
        }
    }

    @JvmStatic
    fun saveStsOption(context: Context, stsOption: StsOption?) {
        val editor = context.getSharedPreferences("OSS_TIME_DATA_STSOPTION", Context.MODE_PRIVATE).edit()
        val gson = Gson()
        // Gson turns a null option into the text "null", which is stored under the key.
        editor.putString("STSOPTION_DATA", gson.toJson(stsOption)).apply()
    }

    @JvmStatic
    fun saveCurrentTime(context: Context, time: Long) {
        val editor = context.getSharedPreferences("OSS_TIME_DATA_STSOPTION", Context.MODE_PRIVATE).edit()
        editor.putLong("CURRENT_TIME",time).apply()
    }
}
