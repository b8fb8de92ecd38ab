/*
 * Bottom dialog with two modes, chosen by isInviteToWheat. When false, it lists the unused seats
 * of seatList and passes the chosen seatIndex to onSeat. When true, it returns an empty list at
 * once and fills it from a view-lifecycle coroutine with the users getNewUserPage returns for
 * currentUserId; each user gets a button that calls updateUserNameInRoom for seatIndex.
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
import com.qz.voiceroomsdk.voiceroom.ui.entity.VoiceRoomSeatEntity
import d.v.c.repository.VoiceUserRepository
import kotlinx.coroutines.launch

/**
 * Invite to a seat: the host ([isInviteToWheat]) picks one of their followers for seat [seatIndex];
 * a seated user picks a free seat to move to, handed to [onSeat].
 */
class VoiceRoomInviteFriendDialog(
    fragmentManager: FragmentManager? = null,
    private val roomId: String? = null,
    private val currentUserId: String? = null,
    private val isInviteToWheat: Boolean = false,
    private val seatIndex: Int = 0,
    private val seatList: List<VoiceRoomSeatEntity>? = null,
    private val onSeat: ((Int) -> Unit)? = null
) : BaseBottomDialog(fragmentManager) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        if (!isInviteToWheat) {
            return listBody(context, "换到麦位") { body ->
                seatList.orEmpty().filter { !it.isUsed }.forEach { seat ->
                    body.addView(listRow(context, "${seat.seatIndex}号位", "换麦" to { onSeat?.invoke(seat.seatIndex); closeDialog() }))
                }
            }
        }
        // listBody runs fill synchronously, so rows is set before the coroutine reads it.
        lateinit var rows: LinearLayout
        val root = listBody(context, "邀请好友上${seatIndex}号位") { rows = it }
        viewLifecycleOwner.lifecycleScope.launch {
            val loaded = runCatching { VoiceUserRepository.getNewUserPage(currentUserId, 0, 50).list }
            val friends = loaded.getOrNull().orEmpty()
            // Failure and an empty result each add one message row, and the loop below then has
            // nothing to add.
            if (loaded.isFailure) rows.addView(TextView(context).apply { text = "加载失败，请稍后重试" })
            else if (friends.isEmpty()) rows.addView(TextView(context).apply { text = "还没有好友哦～" })
            friends.forEach { friend ->
                rows.addView(listRow(context, friend.nickname ?: friend.name.orEmpty(), "邀请" to {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // A toast reports success or failure, and the dialog closes after either
                        // outcome.
                        runCatching { VoiceUserRepository.updateUserNameInRoom(currentUserId, friend.name, roomId, seatIndex) }
                            .onSuccess { ToastUtil.show(context, "邀请已发送") }
                            .onFailure { ToastUtil.show(context, "邀请失败") }
                        closeDialog()
                    }
                }))
            }
        }
        return root
    }

    companion object {
        /**
         * seatIndex also titles invite mode; onSeat defaults to null, which only matters when
         * isInviteToWheat is false.
         */
        fun show(
            fragmentManager: FragmentManager, roomId: String?, currentUserId: String?, isInviteToWheat: Boolean,
            seatIndex: Int, seatList: List<VoiceRoomSeatEntity>?, onSeat: ((Int) -> Unit)? = null
        ) = VoiceRoomInviteFriendDialog(fragmentManager, roomId, currentUserId, isInviteToWheat, seatIndex, seatList, onSeat).showDialog()
    }
}
