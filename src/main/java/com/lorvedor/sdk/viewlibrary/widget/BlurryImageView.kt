package com.lorvedor.sdk.viewlibrary.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/** A background picture drawn dimmed (the other side's avatar behind the after-call page). */
class BlurryImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setBlurryImage(url: String?) {
        imageAlpha = 120
        if (!url.isNullOrEmpty()) Glide.with(this).load(url).into(this)
    }
}
