package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The hint shown over the opposite side when the opposite anchor's mic is closed. */
class ViewCloseOppositeMicContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
