package com.lorvedor.module.livestudio.ext

import android.view.View
import android.widget.ImageView

/** Shows the wealth level badge at [level] (drawable level); level 0 or below hides the view. */
fun ImageView.setWealthLevel(level: Int) {
    visibility = if (level > 0) View.VISIBLE else View.GONE
    setImageLevel(level)
}
