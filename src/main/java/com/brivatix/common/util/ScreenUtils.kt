/*
 * Converts dp to pixels and reports orientation, screen height, screen width and tablet class, all
 * from the given context's resources. It also reads the ANDROID_ID secure setting.
 */
package com.brivatix.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object ScreenUtils {
    /**
     * Returns the unrounded float: 10dp at density 2.75 gives 27.5.
     */
    @JvmStatic
    fun dpToPx(context: android.content.Context, dp: Int): Float = dp * context.resources.displayMetrics.density

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at density
     * 2.75 is 27.5, which becomes 28.
     */
    @JvmStatic
    fun dp2px(context: android.content.Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** A tablet: the smallest screen side is at least 600dp. */
    fun isPad(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The device's ANDROID_ID, or "" when unavailable. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceIdentifier(context: Context?): String =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""
}
