/*
 * Converts dp to whole pixels, rounding to the nearest: 3 dp at density 1.5 gives 4.5 + 0.5, so 5.
 */
package lib.ui.common.util

import android.content.Context

/** dp to pixels. */
object DensityUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
