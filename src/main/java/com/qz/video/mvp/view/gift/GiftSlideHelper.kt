package com.qz.video.mvp.view.gift

import android.view.View
import android.widget.TextView

/** Shows "X sent N x gift" banners in a SlideInOutView; each stays 3 s. */
object GiftSlideHelper {
    private var view: SlideInOutView? = null

    fun attach(target: SlideInOutView?) {
        view = target
    }

    fun show(text: String) {
        val container = view ?: return
        val line = TextView(container.context)
        line.text = text
        container.addView(line)
        line.postDelayed({ container.removeView(line) }, 3000)
        container.visibility = View.VISIBLE
    }

    fun release() {
        view?.removeAllViews()
        view = null
    }
}
