package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Shown over the room when the anchor is not living. */
class LiveStudioEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
