/*
 * Bottom dialog listing cloud-listen seat applications: onCreateView builds a scrolling list with
 * listBody, titled by whether the list is empty, and adds one listRow per application with agree
 * and refuse buttons. Each button passes its entity to the listener, if any, and then closes the
 * dialog; the companion's show turns a null list into an empty one.
 */
package com.qz.voiceroomsdk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity

/** Pending seat applications of a cloud-listen room; each can be agreed or refused. */
class CloudRoomApplyConnectListDialog(
    fragmentManager: FragmentManager? = null,
    private val list: List<AskForJoinCloudRoomEntity> = emptyList(),
    private val listener: ApplyActionListener? = null
) : BaseBottomDialog(fragmentManager) {

    interface ApplyActionListener {
        fun onAgree(askForJoinCloudRoomEntity: AskForJoinCloudRoomEntity)
        fun onRefuse(askForJoinCloudRoomEntity: AskForJoinCloudRoomEntity)
    }

    /**
     * The label falls back to the user's name when the nickname is null, so nickname null, name
     * "u1" and seatIndex 3 read "u1 申请3号位".
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        listBody(inflater.context, if (list.isEmpty()) "暂无连麦申请" else "连麦申请") { body ->
            list.forEach { entity ->
                body.addView(listRow(inflater.context, "${entity.user.nickname ?: entity.user.name} 申请${entity.seatIndex}号位",
                    "同意" to { listener?.onAgree(entity); closeDialog() },
                    "拒绝" to { listener?.onRefuse(entity); closeDialog() }))
            }
        }

    companion object {
        fun show(fragmentManager: FragmentManager, list: List<AskForJoinCloudRoomEntity>?, listener: ApplyActionListener?) =
            CloudRoomApplyConnectListDialog(fragmentManager, list.orEmpty(), listener).showDialog()
    }
}
