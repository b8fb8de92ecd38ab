package com.qz.video.utils

import android.content.Context
import android.content.pm.PackageManager

/** Whether the WeChat app is installed. */
object InstalledAppChecker {
    private const val WECHAT_PACKAGE = "com.tencent.mm"

    fun isInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(WECHAT_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
