package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.util.CurrentUserHelper
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.rockingzoo.R
import com.talteren.network.livedatabus.ShutUpParameter

/**
 * The room manager's actions on user [userName] from their card: kick them out of the room
 * ([KickOutUserDialog]) or ban / unban their speaking (posted on "USER_INFO_DIALOG_SHUT_UP").
 */
class AnchorManagerDialog : DialogFragment() {
    private val userName get() = requireArguments().getString("name").orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext()).run {
        val banned = CurrentUserHelper.isUserBanned(userName)
        val items = arrayOf(getString(R.string.card_kick_out), getString(if (banned) R.string.card_unmute else R.string.card_mute))
        setItems(items) { _, which ->
            if (which == 0) {
                KickOutUserDialog(requireActivity(), CurrentUserHelper.getAnchorName().orEmpty(), userName,
                    CurrentUserHelper.getVideoId().orEmpty()).show()
            } else {
                LiveDataBusX.get().with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java).value = ShutUpParameter(banned, userName)
            }
        }
        create()
    }

    companion object {
        /** [isAnchor]: [userName] is the room's anchor, whom no manager can act on. */
        fun show(fm: FragmentManager, isAnchor: Boolean, userName: String) {
            if (isAnchor) return
            AnchorManagerDialog().apply { arguments = Bundle().apply { putString("name", userName) } }.show(fm, "AnchorManagerDialog")
        }
    }
}
