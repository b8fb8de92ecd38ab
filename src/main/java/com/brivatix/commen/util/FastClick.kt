package com.brivatix.commen.util

/** Repeated-tap guard for lists (same rule as [ClickUtil]). */
object FastClick {
    @JvmStatic
    fun isFastClick(): Boolean = ClickUtil.isFastClick()
}
