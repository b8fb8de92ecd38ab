/*
 * Shows a plain list of titles and runs the matching lambda when one is tapped, handing it the
 * dialog so it can close it. Builder fills two parallel lists in step and stores the fragment
 * manager that showDialog later uses.
 */
package com.brivatix.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A list of actions; a tapped action gets the dialog (to close it). */
class ActionCustomDialog : DialogFragment() {
    private var fm: FragmentManager? = null
    private val titles = ArrayList<String>()
    private val actions = ArrayList<(ActionCustomDialog) -> Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Actions are lambdas and cannot be restored; close a recreated, empty dialog.
        if (savedInstanceState != null && actions.isEmpty()) {
            // Turning off showsDialog keeps the fragment from building a window for the empty list
            // before it is removed.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * The which index points into actions because addAction appends to titles and actions
     * together, so both lists stay the same length and order.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(titles.toTypedArray()) { _, which -> actions[which](this) }
            .create()

    fun showDialog() {
        fm?.let { show(it, "ActionCustomDialog") }
    }

    fun close() = dismissAllowingStateLoss()

    class Builder(fm: FragmentManager) {
        private val dialog = ActionCustomDialog().also { it.fm = fm }

        fun addAction(title: String, action: (ActionCustomDialog) -> Unit) = apply {
            dialog.titles.add(title)
            dialog.actions.add(action)
        }

        fun build(): ActionCustomDialog = dialog
    }
}
