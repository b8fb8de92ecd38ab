package com.brivatix.ui.view.round

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout whose content is clipped to rounded corners. */
class RoundCornerConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        clipToRoundCorners()
    }
}
