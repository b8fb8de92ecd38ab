/*
 * Draws one white circle per page, 6 dp across with 3 dp margins on each side, and marks the
 * current page by full opacity. setCount rebuilds the dots and resets the current page to 0.
 * setCurrent is then called as the page changes.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/** A row of page dots; the current page's dot is selected (opaque). */
class PageIndicateView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }

    fun setCount(count: Int) {
        removeAllViews()
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(0xFFFFFFFF.toInt()) }
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            })
        }
        // A single page needs no dots.
        visibility = if (count > 1) View.VISIBLE else View.INVISIBLE
        // Dots are selected and dimmed only here, so each rebuild starts on the first page.
        setCurrent(0)
    }

    fun setCurrent(page: Int) {
        for (i in 0 until childCount) {
            // A page outside 0 until count leaves every dot dimmed to 0.4.
            getChildAt(i).isSelected = i == page
            getChildAt(i).alpha = if (i == page) 1f else 0.4f
        }
    }
}
