/*
 * A bottom menu of two centred text rows built in code: delete closes the menu and then runs
 * onDelete, while cancel only closes it.
 */
package com.dorvilio.cycle.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivatix.ui.dialog.BaseBottomDialog
import com.obtavo.cycle.R

/** The owner's menu on a post: delete (runs [onDelete]) or cancel. */
class CycleMenuDialog(private val onDelete: () -> Unit = {}) : BaseBottomDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pad = (16 * resources.displayMetrics.density).toInt()
        // A shared row factory gives both entries the same 16 dp padding and centring; the label
        // is a string resource id.
        fun item(label: Int, onClick: () -> Unit) = TextView(requireContext()).apply {
            setText(label)
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            setOnClickListener { onClick() }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(item(R.string.cycle_delete) {
                // The menu is dismissed first, and then the work is handed to onDelete.
                closeDialog()
                onDelete()
            })
            addView(item(R.string.media_cancel) { closeDialog() })
        }
    }
}
