/*
 * A centred dialog of one padded TextView that shows the publish-not-allowed string; tapping the
 * text closes it, and it has no other action.
 */
package com.dorvilio.cycle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivatix.ui.dialog.BaseCenterDialog
import com.obtavo.cycle.R

/** Tells the user publishing is not open to them yet; a tap closes it. */
class CycleSecurityDialog : BaseCenterDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pad = (20 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            setText(R.string.cycle_publish_not_allowed)
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(pad, pad, pad, pad)
            // The text is the only way to close the dialog, since no button is added.
            setOnClickListener { closeDialog() }
        }
    }
}
