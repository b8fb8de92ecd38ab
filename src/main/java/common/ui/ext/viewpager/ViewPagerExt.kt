package common.ui.ext.viewpager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Makes a horizontal swipe need a longer drag (so vertical lists inside scroll more easily). */
fun ViewPager2.reduceDragSensitivity() {
    val recycler = getChildAt(0) as? RecyclerView ?: return
    try {
        val slop = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply { isAccessible = true }
        slop.setInt(recycler, slop.getInt(recycler) * 3)
    } catch (e: ReflectiveOperationException) {
        e.printStackTrace()
    }
}
