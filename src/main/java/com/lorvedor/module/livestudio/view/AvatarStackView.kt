package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import common.base.ui.image.loader.ImageLoader2

/** A row of small round avatars (e.g. the first members of a fan club). */
class AvatarStackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun setViews(urls: List<String>) {
        removeAllViews()
        val size = (24 * resources.displayMetrics.density).toInt()
        urls.forEach { url ->
            addView(ImageView(context).also { ImageLoader2.loadAvatar(it, url) }, LayoutParams(size, size))
        }
    }
}
