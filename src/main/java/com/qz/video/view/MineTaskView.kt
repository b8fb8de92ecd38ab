package com.qz.video.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * The daily-task strip of the mine tab. The server call listing the tasks is not visible in this
 * code base, so the strip stays hidden.
 */
class MineTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var owner: LifecycleOwner? = null

    fun bind(fragment: Fragment, owner: LifecycleOwner) {
        this.owner = owner
        refresh()
    }

    fun refresh() {
        visibility = GONE
    }
}
