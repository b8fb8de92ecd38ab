package com.brivatix.common.util

import android.view.View

/** View size and visibility helpers. */
object DensityUtils {
    /** VISIBLE when [visible], else GONE; a null view is ignored. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
