/*
 * Bottom dialog listing voice-room seat applications: listBody is titled by whether the list is
 * empty, and one listRow per entity shows the nickname (or name) and the requested index. Every
 * listener method has an empty default body, so an implementer overrides only the pair it handles.
 */
package com.qz.voiceroomsdk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity

/** Pending seat applications; each can be agreed or refused. */
class VoiceRoomApplyConnectListDialog(
    fragmentManager: FragmentManager? = null,
    private val list: List<AskForJoinVoiceRoomEntity> = emptyList(),
    private val listener: ApplyConnectListListener? = null
) : BaseBottomDialog(fragmentManager) {

    /** Agree arrives as onApplyConnect (host) / onAskForJoin (manager), refuse as onApplyConnectReject / onConnectInvite. */
    interface ApplyConnectListListener {
        fun onApplyConnect(askForJoinVoiceRoomEntity: AskForJoinVoiceRoomEntity) {}
        fun onApplyConnectReject(askForJoinVoiceRoomEntity: AskForJoinVoiceRoomEntity) {}
        fun onAskForJoin(askForJoinVoiceRoomEntity: AskForJoinVoiceRoomEntity) {}
        fun onConnectInvite(askForJoinVoiceRoomEntity: AskForJoinVoiceRoomEntity) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        listBody(inflater.context, if (list.isEmpty()) "暂无连麦申请" else "连麦申请") { body ->
            list.forEach { entity ->
                body.addView(listRow(inflater.context, "${entity.nickname ?: entity.name} 申请${entity.index}号位",
                    "同意" to {
                        // Agree calls onApplyConnect and then onAskForJoin before closing; with a
                        // null listener it only closes.
                        listener?.onApplyConnect(entity); listener?.onAskForJoin(entity); closeDialog()
                    },
                    "拒绝" to {
                        // Refuse likewise calls onApplyConnectReject and then onConnectInvite
                        // before closing.
                        listener?.onApplyConnectReject(entity); listener?.onConnectInvite(entity); closeDialog()
                    }))
            }
        }

    companion object factory {
        /**
         * A null list becomes empty, so the dialog shows the no-applications title.
         */
        fun show(fragmentManager: FragmentManager, list: List<AskForJoinVoiceRoomEntity>?, listener: ApplyConnectListListener?) =
            VoiceRoomApplyConnectListDialog(fragmentManager, list.orEmpty(), listener).showDialog()
    }
}
