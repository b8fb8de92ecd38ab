package com.brivatix.common.util

import android.view.View
import com.qz.video.utils.StatisticsUtils

/** View helpers. */
object ViewUtils {
    /** Counts a tap on [v] under its resource name. */
    fun trackClick(v: View) {
        if (v.id != View.NO_ID) StatisticsUtils.track(v.resources.getResourceEntryName(v.id))
    }
}
