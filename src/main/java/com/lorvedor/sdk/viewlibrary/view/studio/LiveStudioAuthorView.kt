/*
 * Lays out a cover image and a title side by side in a LinearLayout, which is horizontal by
 * default. Glide loads the cover from a URL, and the title is set as plain text.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/** The room's head bar: its cover picture and title. */
class LiveStudioAuthorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val head = ImageView(context)
    private val title = TextView(context)

    init {
        // The cover is a fixed 96 by 96 pixels, with no density scaling.
        addView(head, LayoutParams(96, 96))
        addView(title)
    }

    fun setTitleStr(text: String) {
        title.text = text
    }

    fun setCloudHead(url: String?) {
        Glide.with(this).load(url).into(head)
    }
}
