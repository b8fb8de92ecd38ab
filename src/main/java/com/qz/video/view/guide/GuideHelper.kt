package com.qz.video.view.guide

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rockingzoo.R
import lib.video.base.cache.AppCache

/**
 * First-use guides. While a guide shows, "key_has_show_guide" is false (the home shell then keeps
 * its current tab); it becomes true again when the guide is closed, and the guide never returns.
 */
object GuideHelper {
    private const val KEY_GUIDE_DONE = "key_has_show_guide"
    private const val KEY_PUBLISH_GUIDE_SHOWN = "key_publish_guide_shown"

    /** Points at a tab (the circles tab of the discovery page) once. */
    @JvmStatic
    fun showGuide(fragment: Fragment, tabView: View?) {
        if (tabView != null) showOnce(fragment, tabView, "key_cycle_guide_shown", R.string.home_cycle_guide)
    }

    /** Points at the publish button once, from the first top tab ([anchor]). */
    @JvmStatic
    fun showPublishGuide(fragment: Fragment, anchor: View, publishView: View) {
        if (anchor.windowToken != null) showOnce(fragment, publishView, KEY_PUBLISH_GUIDE_SHOWN, R.string.home_publish_guide)
    }

    private fun showOnce(fragment: Fragment, target: View, shownKey: String, text: Int) {
        val context = fragment.context ?: return
        val cache = AppCache.getInstance(context)
        if (cache.getBoolean(shownKey, false) || target.windowToken == null) return
        cache.putBoolean(shownKey, true)
        cache.putBoolean(KEY_GUIDE_DONE, false)
        val hint = TextView(context).apply {
            setText(text)
            setBackgroundColor(0xCC000000.toInt())
            setTextColor(0xFFFFFFFF.toInt())
        }
        val window = PopupWindow(hint, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val detachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                window.dismiss()
            }
        }
        target.addOnAttachStateChangeListener(detachListener)
        window.setOnDismissListener {
            cache.putBoolean(KEY_GUIDE_DONE, true)
            target.removeOnAttachStateChangeListener(detachListener)
        }
        hint.setOnClickListener { window.dismiss() }
        window.showAsDropDown(target)
    }
}
