/*
 * Builds a new vertical list of text rows in a PopupWindow each time showPopupWindow runs, using
 * the two flags as they are at that call, so setting a flag later changes only the next popup. A
 * click closes the popup and then reports the entry's fixed index, so the indexes stay the same
 * when entries are hidden.
 */
package com.qz.video.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.rockingzoo.R

/**
 * The home "publish" menu under the publish button. Each entry reports its index to [onItem]:
 * 0 live, 1 moments circle, 2 short video, 3 super talk, 4 video, 5 voice room, 6 photo, 7 article. The circle
 * and super-talk entries show only while enabled.
 */
class HomePublishPopup(private val activity: Activity, private val onItem: (Int) -> Unit) {
    private var superTakeEnabled = false
    private var cycleEnabled = false
    private var popup: PopupWindow? = null

    fun setSuperTakeEnabled(enabled: Boolean) {
        superTakeEnabled = enabled
    }

    /**
     * Sets the same flag as setSuperTakeEnabled.
     */
    fun setSuperTrendsEnabled(enabled: Boolean) = setSuperTakeEnabled(enabled)

    fun setCycleEnabled(enabled: Boolean) {
        cycleEnabled = enabled
    }

    fun showPopupWindow(anchor: View) {
        // Closes any popup still open from an earlier call, so only one shows at a time.
        popup?.dismiss()
        val list = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        val window = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // 12 dp in pixels, for example 36 px at density 3. Rows get twice that on the left and
        // right.
        val pad = (12 * activity.resources.displayMetrics.density).toInt()
        for ((index, title) in entries()) {
            list.addView(TextView(activity).apply {
                setText(title)
                setPadding(pad * 2, pad, pad * 2, pad)
                setOnClickListener {
                    window.dismiss()
                    onItem(index)
                }
            })
        }
        popup = window
        window.showAsDropDown(anchor)
    }

    /**
     * With both flags off there are six entries, with indexes 0, 2, 4, 5, 6 and 7.
     */
    private fun entries(): List<Pair<Int, Int>> = listOfNotNull(
        0 to R.string.home_publish_live,
        if (cycleEnabled) 1 to R.string.home_publish_cycle else null,
        2 to R.string.home_publish_short_video,
        if (superTakeEnabled) 3 to R.string.home_publish_super_talk else null,
        4 to R.string.home_publish_video,
        5 to R.string.home_publish_voice,
        6 to R.string.home_publish_photo,
        7 to R.string.home_publish_article,
    )
}
