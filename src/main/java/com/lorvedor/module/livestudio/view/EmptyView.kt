package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The "nothing here yet" hint shown in place of an empty list. */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }

    fun showEmpty() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
