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

    /** True when a tap should be ignored: a repeated tap (within 500 ms) or the screen going away. */
    @JvmStatic
    fun shouldInterceptClick(context: android.content.Context?): Boolean = isActivityFinishing(context) || isFastClick(context)

    /** True when [context] is no activity or its activity is going away. */
    @JvmStatic
    fun isFinishing(context: android.content.Context?): Boolean = isInvalid(context as? Activity)

    /** True when the context is an activity that is finishing or gone. */
    @JvmStatic
    fun isActivityFinishing(context: android.content.Context?): Boolean = context is Activity && isInvalid(context)

    @JvmStatic
    fun register(activity: Activity) {
        mainActivity = WeakReference(activity)
    }
}
