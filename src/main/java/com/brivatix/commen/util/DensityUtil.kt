package com.brivatix.commen.util

import android.content.Context

/** dp to px by the screen density. */
object DensityUtil {
    @JvmStatic fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    @JvmStatic fun dip2px(context: Context, dp: Float): Int = dp2px(context, dp)
}

/** [dp] in px on this context's screen. */
fun Context.dp2px(dp: Float): Int = DensityUtil.dp2px(this, dp)
