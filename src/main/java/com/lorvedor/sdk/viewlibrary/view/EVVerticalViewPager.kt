/*
 * Wraps a vertically swiping ViewPager2 in a frame and adds it at full size in init. Callers reach
 * the pager through the public field.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/** A full-size pager that swipes its pages vertically (one page per screen). */
class EVVerticalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @JvmField
    var mViewPager2: ViewPager2? = ViewPager2(context).apply {
        orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps one page on each side laid out beyond the visible one.
        offscreenPageLimit = 1
    }

    init {
        addView(mViewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
