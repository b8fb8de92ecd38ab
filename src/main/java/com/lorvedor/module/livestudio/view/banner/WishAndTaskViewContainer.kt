package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Room area showing the anchor's wishes and tasks. */
class WishAndTaskViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
