package com.lorvedor.module.livestudio.util

import android.app.Activity
import java.lang.ref.WeakReference

/** Activity helpers of the live module; [register] remembers the app's main (home) activity. */
object ActivityUtils {
    private var mainActivity: WeakReference<Activity>? = null

    /** True when there is no activity or it is going away. */
    @JvmStatic
    fun isInvalid(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun register(activity: Activity) {
        mainActivity = WeakReference(activity)
    }
}
