package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

/** Banner page of the hourly hot rank (a text line). */
class HotHourRankView(context: Context) : FrameLayout(context), LiveBannerItem {
    private val text = TextView(context).also { addView(it) }
    private var removeListener: RemoveListener? = null

    override val type: String get() = ""

    override fun show() {}

    override fun hide() {}

    override fun setBigImageClick(click: OnClickListener) {}

    override fun setSmallImageClick(click: OnClickListener) {}

    fun setRemoveListener(listener: RemoveListener) { removeListener = listener }

    interface RemoveListener {
        fun onRemove()
    }
}
