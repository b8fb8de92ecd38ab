package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The room layer that swiping clears. */
class LiveStudioClearScreenLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
