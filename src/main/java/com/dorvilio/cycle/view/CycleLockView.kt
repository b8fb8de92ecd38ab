/*
 * Builds in code a cover image filling the frame, with an unlock label centered over it. bind
 * loads the blurred cover and wires the label's click.
 */
package com.dorvilio.cycle.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.obtavo.cycle.R
import common.base.ui.image.loader.ImageLoader2

/** Covers a paid post once its free preview is over: the blurred cover and an unlock button. */
class CycleLockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val unlockView = TextView(context).apply {
        setText(R.string.cycle_unlock)
        // Kotlin reads these 0xFF… literals as Long because they exceed the Int range. toInt keeps
        // the ARGB bits, with full alpha.
        setTextColor(0xFFFFFFFF.toInt())
        setBackgroundColor(0xFFFF5382.toInt())
        // 12 dp on each side and half that above and below, for example 36 px and 18 px at density
        // 3.0.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
    }

    init {
        // Added in this order so the label draws above the cover.
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(unlockView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Shows [coverUrl] blurred; the button runs [onUnlock]. */
    fun bind(coverUrl: String, onUnlock: () -> Unit) {
        ImageLoader2.loadBlur(context, coverUrl, cover, 20)
        unlockView.setOnClickListener { onUnlock() }
    }
}
