package com.lorvedor.module.livestudio.util

import android.app.Activity
import com.talteren.bridge.pay.RechargeLauncher

/**
 * Pays for videos: [pay] waits for the purchase of a video (LiveStudioManager.buyVideo), which reports
 * it with [paid]; [openRecharge] opens the recharge screen.
 */
object PaymentUtil {
    private val pending = HashMap<String, () -> Unit>()

    /** Runs [onPaid] once video [vid] is paid. */
    @JvmStatic
    fun pay(activity: Activity, vid: String?, onPaid: () -> Unit) {
        if (vid != null) pending[vid] = onPaid
    }

    /** Video [vid] was paid. */
    @JvmStatic
    fun paid(vid: String) {
        pending.remove(vid)?.invoke()
    }

    @JvmStatic
    fun openRecharge(activity: Activity) = RechargeLauncher.launch(activity, true)
}
