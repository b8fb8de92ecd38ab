/*
 * Center dialog that, on creation, turns joinTime (epoch milliseconds) into elapsed whole seconds
 * and shows them as minutes:seconds in an AlertDialog with a single dismiss button.
 */
package com.qz.voiceroomsdk.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog

/** Tells the user their mic connection ended, and for how long they were connected. */
class VoiceRoomDisconnectVoiceDialog(fragmentManager: FragmentManager? = null, private val joinTime: Long? = null) :
    BaseCenterDialog(fragmentManager) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null joinTime gives 0, shown as 00:00; 125 s elapsed reads 02:05, and minutes above 99
        // simply widen the field.
        val seconds = joinTime?.let { (System.currentTimeMillis() - it) / 1000 } ?: 0
        return AlertDialog.Builder(requireContext())
            .setMessage("连麦已断开，本次连麦 %02d:%02d".format(seconds / 60, seconds % 60))
            .setPositiveButton("知道了", null)
            .create()
    }

    companion object factory {
        fun show(fragmentManager: FragmentManager, joinTime: Long?) = VoiceRoomDisconnectVoiceDialog(fragmentManager, joinTime).showDialog()
    }
}
