package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Area of the room that stays when the screen is cleared. */
class LiveStudioClearView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
