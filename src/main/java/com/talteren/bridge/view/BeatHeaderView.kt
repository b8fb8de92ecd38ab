package com.talteren.bridge.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Round avatar with an optional small coloured label (e.g. "live") under it. */
class BeatHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val avatarView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val labelView = TextView(context).apply {
        textSize = 9f
        setTextColor(0xFFFFFFFF.toInt())
        gravity = Gravity.CENTER
        visibility = GONE
    }

    init {
        addView(avatarView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    /** Shows the avatar at [url]; an empty url keeps the placeholder. */
    fun setHeader(url: String?) {
        if (url.isNullOrEmpty()) return
        Glide.with(avatarView).load(url).apply(RequestOptions.circleCropTransform()).into(avatarView)
    }

    /** Shows [text] on a rounded badge of [color] under the avatar. */
    fun setLabel(color: Int, text: String?) {
        labelView.text = text
        labelView.background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = 8 * resources.displayMetrics.density
        }
        labelView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
