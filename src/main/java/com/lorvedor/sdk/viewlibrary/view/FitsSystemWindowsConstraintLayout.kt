package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** The room's clearable-views layout (fits the system windows). */
class FitsSystemWindowsConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs)
