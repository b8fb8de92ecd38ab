package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The seek button of a seek-list row: "觅" until the user is sought, then "已觅". */
class SeekSeekButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setSeek(seek: Boolean) {
        text = if (seek) "已觅" else "觅"
        isSelected = seek
    }
}
