package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.graphics.drawable.Drawable

/** Shows [drawable] in place of the text it spans. */
class DrawableSpan(context: Context, drawable: Drawable) : com.lorvedor.sdk.viewlibrary.view.DrawableSpan(drawable)
