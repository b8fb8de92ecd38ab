package com.lorvedor.sdk.viewlibrary.view

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** Shows [drawable] in place of the text it spans (aligned to the line's baseline). */
open class DrawableSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BASELINE)
