/*
 * Builds its content in onCreate instead of from a layout: a padded vertical list with the failure
 * text, and under it a confirm label aligned to the end that closes the dialog when tapped.
 */
package com.qz.video.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.rockingzoo.R

/** Tells that no anchor was free for a 1-to-1 call; "OK" closes it. */
class SoloMatchFailedDialog(activity: Activity) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 24 dp in pixels, for example 72 px at density 3, used around the content and above the
        // confirm label.
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            // The message view carries the tv_solo_match_failed id, so findViewById on the dialog
            // returns it after onCreate.
            addView(TextView(context).apply { id = R.id.tv_solo_match_failed; setText(R.string.solo_match_failed) })
            addView(TextView(context).apply {
                setText(R.string.confirm)
                gravity = Gravity.END
                setPadding(0, pad, 0, 0)
                setOnClickListener { dismiss() }
            })
        })
    }
}
