/*
 * Sets the score view's seek bar to finalFrom plus d times it, truncated, and logs each step; for
 * example 100, 0.5 and 30 give 115.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import com.brivatix.common.util.LogUtil

private class SmoothScrollProgressListener(
    private val finalFrom: Int,
    private val d: Float,
    private val view: LiveStudioPKBattleScoreView
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        val progress = (finalFrom + d * it).toInt()
        LogUtil.log("LiveStudioPKBattleView", "smoothScroll  it = $it  progress = $progress")
        view.binding.seekBar.progress = progress
    }
}
