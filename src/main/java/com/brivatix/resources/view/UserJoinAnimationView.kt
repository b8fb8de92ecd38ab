package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Layer of the room where entrance animations play. */
class UserJoinAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
