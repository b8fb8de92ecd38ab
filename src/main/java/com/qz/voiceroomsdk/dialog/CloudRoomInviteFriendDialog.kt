/*
 * Bottom dialog with two modes, chosen by whether onSeat is set. With onSeat, it lists the free
 * CloudListenSeatEntity entries of invitedUserList and reports the chosen 1-based position.
 * Without it, it returns an empty list at once and fills it from a view-lifecycle coroutine with
 * users from getNewUserPage, minus invitedUserList names; each user gets a button that sends a
 * seat invitation.
 */
package com.qz.voiceroomsdk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.qz.voiceroomsdk.bean.CloudListenSeatEntity
import d.v.c.repository.RoomSeatRepository
import d.v.c.repository.VoiceUserRepository
import kotlinx.coroutines.launch

/**
 * Cloud-listen room: the host invites one of their followers to seat [seatIndex] (users in
 * [invitedUserList] are left out); or, with [onSeat], a seated user picks a free seat to move to.
 */
class CloudRoomInviteFriendDialog(
    fragmentManager: FragmentManager? = null,
    private val roomId: String? = null,
    private val hostName: String? = null,
    private val seatIndex: Int = 0,
    private val invitedUserList: List<*>? = null,
    private val onSeat: ((Int) -> Unit)? = null
) : BaseBottomDialog(fragmentManager) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        if (onSeat != null) {
            return listBody(context, "换到麦位") { body ->
                invitedUserList.orEmpty().forEachIndexed { i, seat ->
                    if (seat is CloudListenSeatEntity && !seat.isUsed) {
                        // The position is the list index plus one, so a free third entry offers
                        // and reports seat 3; entries of any other type are skipped but still
                        // count toward the index.
                        body.addView(listRow(context, "${i + 1}号位", "换麦" to { onSeat.invoke(i + 1); closeDialog() }))
                    }
                }
            }
        }
        // lateinit holds because listBody calls fill synchronously before returning, so rows is
        // set before the coroutine reads it.
        lateinit var rows: LinearLayout
        val root = listBody(context, "邀请好友上${seatIndex}号位") { rows = it }
        // The view lifecycle scope cancels the load once the dialog's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val loaded = runCatching { VoiceUserRepository.getNewUserPage(hostName, 0, 50).list }
            val friends = loaded.getOrNull().orEmpty()
                .filter { it.name !in invitedUserList.orEmpty() }
            // A failed load adds the retry message and an empty result adds the no-friends
            // message; in both cases the loop below adds nothing.
            if (loaded.isFailure) rows.addView(TextView(context).apply { text = "加载失败，请稍后重试" })
            else if (friends.isEmpty()) rows.addView(TextView(context).apply { text = "还没有好友哦～" })
            friends.forEach { friend ->
                rows.addView(listRow(context, friend.nickname ?: friend.name.orEmpty(), "邀请" to {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Each tap launches its own request; a toast reports the outcome, and the
                        // dialog closes after either one.
                        runCatching { RoomSeatRepository.takeSeatInvitation(friend.name, seatIndex, roomId) }
                            .onSuccess { ToastUtil.show(context, "邀请已发送") }
                            .onFailure { ToastUtil.show(context, "邀请发送失败") }
                        closeDialog()
                    }
                }))
            }
        }
        return root
    }

    companion object {
        /**
         * previewModel is passed as the seat index and onSeat as null, so this always opens invite
         * mode.
         */
        fun show(
            fragmentManager: FragmentManager, roomId: String?, hostName: String?, isCloudListenInvite: Boolean,
            previewModel: Int, invitedUserList: List<*>?
        ) = CloudRoomInviteFriendDialog(fragmentManager, roomId, hostName, previewModel, invitedUserList, null).showDialog()

        /** [isSelf]: the host moves; the seats offered are the free ones of [seats]. */
        fun showForSeatChange(
            fragmentManager: FragmentManager, roomId: String?, hostName: String?, isSelf: Boolean,
            seatIndex: Int, seats: List<CloudListenSeatEntity>?, onSeat: (Int) -> Unit
        ) = CloudRoomInviteFriendDialog(fragmentManager, roomId, hostName, seatIndex, seats, onSeat).showDialog()
    }
}
