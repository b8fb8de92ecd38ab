/*
 * Sets the item view cache size of a ViewPager2's inner RecyclerView, taken as its first child; if
 * that child is not a RecyclerView, the call does nothing.
 */
package lib.ui.common.view

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** ViewPager2 tuning through its inner RecyclerView. */
object ViewPager2Helper {
    @JvmStatic
    fun setItemViewCacheSize(viewPager: ViewPager2, size: Int) {
        (viewPager.getChildAt(0) as? RecyclerView)?.setItemViewCacheSize(size)
    }
}
