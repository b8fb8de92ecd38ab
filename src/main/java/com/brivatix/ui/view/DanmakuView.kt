package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Layer of the room where barrage comments fly across. */
class DanmakuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
