package com.brivatix.common.util

import android.content.Context
import android.provider.Settings

/** Whether the app may draw over other apps (the float window). */
object OverlayPermissionUtils {
    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)
}
