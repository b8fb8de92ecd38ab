package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A small guide bubble pointing at a room operation (e.g. the 1-to-1 entry). */
class GuideTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
