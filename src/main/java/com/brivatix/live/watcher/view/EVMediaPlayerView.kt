package com.brivatix.live.watcher.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The room's player surface in the room layout (the stream plays through the page's player). */
class EVMediaPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
