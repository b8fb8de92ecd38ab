package com.lorvedor.module.livestudio.util

import android.view.View
import android.widget.ImageView
import androidx.annotation.ArrayRes
import com.rockingzoo.R

/** Shows the anchor level icon; levels above the last icon use the last one, 0 or less hides it. */
fun ImageView.showAnchorLevel(level: Int) = showLevelIcon(R.array.anchor_level_icons, level)

/** Shows the wealth (VIP) level icon, like [showAnchorLevel]. */
fun ImageView.showWealthLevel(level: Int) = showLevelIcon(R.array.wealth_level_icons, level)

private fun ImageView.showLevelIcon(@ArrayRes icons: Int, level: Int) {
    if (level <= 0) {
        visibility = View.GONE
        return
    }
    val array = resources.obtainTypedArray(icons)
    val resId = array.getResourceId(minOf(level, array.length()) - 1, 0)
    array.recycle()
    setImageResource(resId)
    visibility = View.VISIBLE
}
