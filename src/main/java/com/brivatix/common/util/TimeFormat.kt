package com.brivatix.common.util

/** Date patterns for [TimeUtils.formatTime]. */
object TimeFormat {
    const val YYYY_MM_DD = "yyyy-MM-dd"
    const val yyyy_MM_dd_HH_mm_ss2 = "yyyy-MM-dd HH:mm:ss"
}
