/*
 * The companion show fills the choices and actions into plain fields before the fragment is
 * attached. onCreateDialog reads them to build a one- or two-item list and maps the tapped index
 * to first or second.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.LiveStringRes

/**
 * Manager choices for a guard: a plain member can be made a manager ([second]); a manager gets the
 * role choice ([first]) and the super-manager switch ([second]).
 */
class SetManagerDialog : DialogFragment() {
    private var plainMember = true
    private var superManager = false
    private var first: () -> Unit = {}
    private var second: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext()).run {
        // A plain member sees only the set-manager item, and tapping it runs second, so first is
        // not used here.
        if (plainMember) {
            setItems(arrayOf(getString(LiveStringRes.set_manager))) { _, _ -> second() }
        } else {
            val superText = getString(if (superManager) LiveStringRes.cancel_super_manager else LiveStringRes.set_super_manager)
            // Index 0 runs first and index 1 runs second. With superManager true the items read
            // cancel manager and cancel super manager, and tapping the latter runs second.
            setItems(arrayOf(getString(LiveStringRes.cancel_manager), superText)) { _, which ->
                if (which == 0) first() else second()
            }
        }
        create()
    }

    companion object {
        /**
         * This one also shows the dialog, because it only forwards to show.
         */
        fun newInstance(fm: FragmentManager, plainMember: Boolean, superManager: Boolean, first: () -> Unit, second: () -> Unit) =
            show(fm, plainMember, superManager, first, second)

        fun show(fm: FragmentManager, plainMember: Boolean, superManager: Boolean, first: () -> Unit, second: () -> Unit) =
            SetManagerDialog().also {
                it.plainMember = plainMember
                it.superManager = superManager
                it.first = first
                it.second = second
                it.show(fm, "SetManagerDialog")
            }
    }
}
