/*
 * This confirmation fragment keeps the anchor name, room id and guardian id in its arguments and
 * the result callback in a field, all set by the companion show. OK asks the parent fragment's
 * AudienceGuardViewModel to open the advanced series and passes its Boolean result on, while
 * Cancel reports false.
 */
package com.lorvedor.module.livestudio.dialog.guard

import android.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.model.guard.watcher.AudienceGuardViewModel
import androidx.lifecycle.ViewModelProvider

/** Confirms opening/renewing (one month of) the advanced series of a guard level; [onResult] gets whether it succeeded. */
class EditGuardTimeDialog : DialogFragment() {
    private var onResult: ((Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?) = AlertDialog.Builder(requireContext())
        .setMessage(LiveStringRes.guard_advance_confirm)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            val args = requireArguments()
            // requireParentFragment throws IllegalStateException unless the dialog was shown
            // through a fragment's child FragmentManager, so show must be given that manager.
            val model = ViewModelProvider(requireParentFragment())[AudienceGuardViewModel::class.java]
            // The anchor name is pushed into the view model before openAdvance runs.
            model.updateAnchorName(args.getString(KEY_ANCHOR).orEmpty())
            // The callback is read once here, and it then receives whatever Boolean openAdvance
            // hands back.
            val callback = onResult
            model.openAdvance(args.getString(KEY_GUARDIAN).orEmpty(), args.getString(KEY_VID).orEmpty()) { callback?.invoke(it) }
        }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onResult?.invoke(false) }
        .create()

    companion object {
        private const val KEY_ANCHOR = "anchor"
        private const val KEY_VID = "vid"
        private const val KEY_GUARDIAN = "guardian"

        fun show(fm: FragmentManager, anchorName: String, vid: String, guardianId: String, onResult: (Boolean) -> Unit) =
            EditGuardTimeDialog().apply {
                arguments = android.os.Bundle().apply {
                    putString(KEY_ANCHOR, anchorName); putString(KEY_VID, vid); putString(KEY_GUARDIAN, guardianId)
                }
                this.onResult = onResult
            }.show(fm, "EditGuardTimeDialog")
    }
}
