package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.module.livestudio.DrawableIds

/** Badge of a noble level (the drawable's level is the noble level). */
class NobleLevelView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var level = 0
        private set

    fun setLevel(small: Boolean, level: Int) {
        this.level = level
        setImageResource(DrawableIds.ic_noble_level)
        setImageLevel(level)
    }
}
