/*
 * A centred dialog made of a single padded TextView that holds the notice; a tap anywhere on the
 * text closes it.
 */
package com.dorvilio.cycle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivatix.ui.dialog.BaseCenterDialog

/** Shows the topic's notice (rules) text. */
class CycleNoticeDialog(private val notice: String = "") : BaseCenterDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is 20 dp in pixels, used as padding on all sides, so an empty notice still shows
        // the padded white box.
        val pad = (20 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            text = notice
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(pad, pad, pad, pad)
            setOnClickListener { closeDialog() }
        }
    }
}
