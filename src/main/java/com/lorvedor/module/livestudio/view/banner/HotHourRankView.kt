package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.rockingzoo.R

/**
 * Banner page of the hourly hot rank: expanded it shows the rank line and the button that folds it, folded
 * only the small image (as the week luxury rank page does).
 */
class HotHourRankView(context: Context) : FrameLayout(context), LiveBannerItem {
    private val text = TextView(context).also { addView(it) }
    private val smallImage = ImageView(context).apply { setImageResource(R.drawable.ph_banner_small); visibility = GONE }
        .also { addView(it) }
    private val changeImage = ImageView(context).apply { setImageResource(R.drawable.ph_banner_fold) }
        .also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP)) }
    private var removeListener: RemoveListener? = null

    override val type: String get() = ""

    override fun show() {
        text.visibility = VISIBLE
        smallImage.visibility = GONE
        changeImage.visibility = VISIBLE
    }

    override fun hide() {
        text.visibility = GONE
        smallImage.visibility = VISIBLE
        changeImage.visibility = GONE
    }

    /** The fold button of the expanded page. */
    override fun setBigImageClick(click: OnClickListener) {
        changeImage.setOnClickListener(click)
    }

    /** The small image of the folded page. */
    override fun setSmallImageClick(click: OnClickListener) {
        smallImage.setOnClickListener(click)
    }

    fun setRemoveListener(listener: RemoveListener) { removeListener = listener }

    interface RemoveListener {
        fun onRemove()
    }
}
