package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame that children (e.g. the programme strip) are attached to. */
class AttachFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
