/*
 * Level badge text view: setLevel hides it for a null or empty level and otherwise shows "Lv."
 * plus the level, at 9sp when small and 11sp otherwise.
 */
package com.qz.video.view.level

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The user level badge ("Lv.5"); hidden without a level. */
class UserLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setLevel(small: Boolean, level: String?) {
        visibility = if (level.isNullOrEmpty()) GONE else VISIBLE
        textSize = if (small) 9f else 11f
        text = "Lv.$level"
    }
}
