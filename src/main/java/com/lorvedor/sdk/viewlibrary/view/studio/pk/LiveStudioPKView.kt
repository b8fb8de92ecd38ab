package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The room's PK area; [pkId] names the PK under way ("" when none). */
class LiveStudioPKView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var pkId: String = ""
}
