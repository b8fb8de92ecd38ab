package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Room area showing top-rank runway entrances. */
class LiveStudioTopWayEnterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
