package com.lorvedor.module.livestudio.util

import android.app.Activity
import java.lang.ref.WeakReference

/** Activity helpers of the live module; [register] remembers the app's main (home) activity. */
object ActivityUtils {
    private var mainActivity: WeakReference<Activity>? = null

    /** Log tag of the live module's activity-level messages. */
    const val tag: String = "ActivityUtils"

    /** True when there is no activity or it is going away. */
    @JvmStatic
    fun isInvalid(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed

    /** True for a tap within 500 ms of the last accepted one. */
    @JvmStatic
    fun isFastClick(context: android.content.Context?): Boolean = com.brivatix.commen.util.ClickUtil.isFastClick()

    @JvmStatic
    fun register(activity: Activity) {
        mainActivity = WeakReference(activity)
    }
}
