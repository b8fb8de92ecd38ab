package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Count of package items to give or use, between 1 and the owned count ([setMaxCount]). */
class GiftCountView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var currentCount = 1
        private set
    private var maxCount = 1

    init { text = "1" }

    fun setMaxCount(max: Int) {
        maxCount = max
        setCount(currentCount)
    }

    fun setCount(count: Int) {
        currentCount = count.coerceAtMost(maxCount).coerceAtLeast(1)
        text = currentCount.toString()
    }
}
