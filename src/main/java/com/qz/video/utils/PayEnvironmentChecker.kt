package com.qz.video.utils

import android.content.Context

/** Tells whether the payment apps are installed. */
object PayEnvironmentChecker {
    @JvmStatic
    fun isWechatInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: Exception) {
        false
    }
}
