/*
 * Converts dp to px with rounding; for example, 10 dp at density 2.75 gives 28.
 */
package com.brivatix.common.util

import android.content.Context

/** dp to pixels. */
object DensityUtil {
    @JvmStatic
    fun dip2px(context: Context, dp: Double): Int = (dp * context.resources.displayMetrics.density + 0.5).toInt()
}
