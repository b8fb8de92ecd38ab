/*
 * Holds one image whose tap goes to the big-state or the small-state click listener. Which one
 * depends on whether show or hide was called last, and a new view starts in the big state.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

/** Banner page of the annual activity: one image, tapped to switch between big and small state. */
class AnnualActivityView(context: Context) : FrameLayout(context), LiveBannerItem {
    private val image = ImageView(context).also { addView(it) }
    private var big = true
    private var bigClick: OnClickListener? = null
    private var smallClick: OnClickListener? = null
    private var removeListener: RemoveActivityListener? = null

    init {
        // The listener is looked up at tap time, so one set later still takes effect, and a tap
        // with none set does nothing.
        image.setOnClickListener { (if (big) bigClick else smallClick)?.onClick(it) }
    }

    /**
     * The type is always an empty string.
     */
    override val type: String get() = ""

    override fun show() { big = true }

    override fun hide() { big = false }

    override fun setBigImageClick(click: OnClickListener) { bigClick = click }

    override fun setSmallImageClick(click: OnClickListener) { smallClick = click }

    fun setRemoveActivityListener(listener: RemoveActivityListener) { removeListener = listener }

    interface RemoveActivityListener {
        fun onRemove()
    }
}
