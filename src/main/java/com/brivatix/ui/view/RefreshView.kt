package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The app's pull-to-refresh / load-more container (a SmartRefreshLayout). */
open class RefreshView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs)
