/*
 * This centered prompt is built in code, not from a layout file. A vertical LinearLayout holds the
 * message and a clickable confirm text that closes the dialog and then runs onConfirm.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivatix.ui.dialog.BaseCenterDialog
import com.rockingzoo.R

/** Tells the caller the anchor takes no call tickets; "call anyway" runs [onConfirm] (a paid call). */
class SoloNotAllowedTicketDialog(private val onConfirm: () -> Unit = {}) : BaseCenterDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes pixels, so this gives 48 px on every side whatever the screen
            // density.
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { setText(R.string.solo_ticket_not_accepted) })
            addView(TextView(context).apply {
                // This gives the confirm text the tv_confirm resource id, so findViewById can look
                // it up.
                id = R.id.tv_confirm
                setText(R.string.solo_call_anyway)
                setOnClickListener { dismissDialog(); onConfirm() }
            })
        }
    }
}
