package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Room area showing the live state (paused, ended). */
class LiveStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
