package com.talteren.bridge.pay

import android.content.Context
import android.content.Intent

/** Opens the recharge (coin purchase) screen. */
object RechargeLauncher {
    private const val RECHARGE_SCREEN = "com.qz.video.activity.CashInActivityEx"

    /** fromLive: opened from a room, so the screen returns to it when done. */
    @JvmStatic
    fun launch(context: Context, fromLive: Boolean) {
        val intent = Intent().setClassName(context.packageName, RECHARGE_SCREEN)
            .putExtra("extra_from_live", fromLive)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun open(context: Context, fromLive: Boolean) = launch(context, fromLive)
}
