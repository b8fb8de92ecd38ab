package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Layer of the room where gift banners float by. */
class LiveStudioGiftFloatingScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
