package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The pager of the room's corner banner pages. */
class WrapperViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
