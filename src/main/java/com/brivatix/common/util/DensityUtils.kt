package com.brivatix.common.util

import android.view.View

/** View size and visibility helpers. */
object DensityUtils {
    /** [dp] in px by the screen density. */
    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** VISIBLE when [visible], else GONE; a null view is ignored. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
