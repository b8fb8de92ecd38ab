/*
 * Shows the noble centre as a frameless full-screen dialog. The companion show() packs the vid and
 * noble level into the arguments. When the view is first created, those arguments are read back to
 * add a NobleCenterFragment into the dialog's container. A close result from that child then
 * dismisses the dialog.
 */
package com.qz.video.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rockingzoo.R

/**
 * The noble centre over a room: a full-screen dialog holding [NobleCenterFragment] (room vid and the
 * user's noble level as [NobleCenterFragment.create] takes them); its close button closes the dialog.
 */
class NobleCenterDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, com.google.android.material.R.style.Theme_MaterialComponents_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.noble_center_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the first creation adds the child, because after a recreation the child manager
        // restores it itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val args = requireArguments()
            childFragmentManager.beginTransaction()
                .replace(view.id, NobleCenterFragment.create(args.getString("vid"), args.getInt("noble_level"))).commit()
        }
        // The listener is tied to the view's lifecycle, so it is registered again with each new
        // view and dropped when the view goes.
        childFragmentManager.setFragmentResultListener("NobleCenterFragment_close", viewLifecycleOwner) { _, _ -> dismiss() }
    }

    companion object {
        fun show(fm: FragmentManager, vid: String, nobleLevel: Int) = NobleCenterDialog().apply {
            arguments = Bundle().apply { putString("vid", vid); putInt("noble_level", nobleLevel) }
        }.show(fm, "NobleCenterDialog")
    }
}
