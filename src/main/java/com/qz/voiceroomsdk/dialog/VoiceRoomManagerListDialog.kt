/*
 * Bottom dialog listing room managers, one row each, labelled with the nickname, else the name,
 * else an empty string. Each row has a remove button that passes that manager to onRemove and
 * closes the dialog.
 */
package com.qz.voiceroomsdk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.bean.voice.VoiceRoomManagerEntity

/** The room's managers; "移除" hands the manager to [onRemove]. */
class VoiceRoomManagerListDialog(
    fragmentManager: FragmentManager? = null,
    private val managers: List<VoiceRoomManagerEntity> = emptyList(),
    private val onRemove: (VoiceRoomManagerEntity) -> Unit = {}
) : BaseBottomDialog(fragmentManager) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        listBody(inflater.context, "房管") { body ->
            managers.forEach { manager ->
                body.addView(listRow(inflater.context, manager.nickname ?: manager.name.orEmpty(),
                    "移除" to { onRemove(manager); closeDialog() }))
            }
        }

    companion object {
        /**
         * The managers are copied into a new ArrayList, so later changes to the caller's list do
         * not change the rows.
         */
        fun show(fragmentManager: FragmentManager, managers: List<VoiceRoomManagerEntity>, onRemove: (VoiceRoomManagerEntity) -> Unit) =
            VoiceRoomManagerListDialog(fragmentManager, ArrayList(managers), onRemove).showDialog()
    }
}
