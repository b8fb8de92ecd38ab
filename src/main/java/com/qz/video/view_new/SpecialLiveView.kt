package com.qz.video.view_new

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/** The home page's "special live" card; hidden until a special live is bound to it. */
class SpecialLiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var owner: LifecycleOwner? = null

    /** Ties the card to its page's view lifecycle. */
    fun bindLifecycle(fragment: Fragment, owner: LifecycleOwner) {
        this.owner = owner
        visibility = GONE
    }
}
