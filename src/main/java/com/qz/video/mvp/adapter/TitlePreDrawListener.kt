package com.qz.video.mvp.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.rockingzoo.R

/** Once the row's title is laid out, shows the expand button only when the title is cut short. */
class TitlePreDrawListener(private val rootView: View) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val title = rootView.findViewById<TextView>(R.id.title)
        title.viewTreeObserver.removeOnPreDrawListener(this)
        val layout = title.layout ?: return true
        val cut = layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
        rootView.findViewById<View>(R.id.tv_expanded).visibility =
            if (cut || title.maxLines > 3) View.VISIBLE else View.GONE
        return true
    }
}
