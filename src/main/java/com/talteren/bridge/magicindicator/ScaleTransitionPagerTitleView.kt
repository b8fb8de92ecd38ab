/*
 * After the base class's own selection handling, sets both scales to 1 on selection and to
 * minScale on deselection, with no animation.
 */
package com.talteren.bridge.magicindicator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** A tab title that grows when selected and shrinks back when not. */
class ScaleTransitionPagerTitleView(context: Context) : SimplePagerTitleView(context) {
    /**
     * Both axes use it, so a deselected title keeps its proportions at 90 percent size.
     */
    private val minScale = 0.9f

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        scaleX = 1f
        scaleY = 1f
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        scaleX = minScale
        scaleY = minScale
    }
}
