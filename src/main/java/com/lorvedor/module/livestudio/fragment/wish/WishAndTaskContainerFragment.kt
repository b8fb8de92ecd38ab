/*
 * Shows a dialog whose only content is a text view holding the anchor name from its arguments;
 * show builds it with those arguments and shows it under a fixed tag.
 */
package com.lorvedor.module.livestudio.fragment.wish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** The anchor's wishes and tasks sheet. */
class WishAndTaskContainerFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(requireContext())
        view.text = arguments?.getString(KEY_ANCHOR) ?: ""
        return view
    }

    companion object {
        private const val KEY_ANCHOR = "anchor_name"
        private const val KEY_IS_ANCHOR = "is_anchor"

        /**
         * A null anchor name is stored as it is and shows as empty text.
         */
        fun show(fm: FragmentManager, anchorName: String?, isAnchor: Boolean) {
            WishAndTaskContainerFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ANCHOR, anchorName)
                    putBoolean(KEY_IS_ANCHOR, isAnchor)
                }
            }.show(fm, "WishAndTaskContainerFragment")
        }
    }
}
