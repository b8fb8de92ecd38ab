/*
 * Loads the user's chat sessions once when the view is created, keeps them in memory and draws
 * them as text rows. A row for a group (groupId > 0) opens NewSecretaryActivity, and any other row
 * opens the IM chat. showUnreadMessages() and ignoreAllMessages() redraw from the kept list
 * without fetching again. Each load or mark-all-read sums the unread counts and posts the total in
 * two places: the shared MessageCenterModel count and the flow bus.
 */
package com.qz.video.im.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.network.api.ChatHistoryApi
import com.lorvedor.sdk.network.session.UserSession
import com.obtavo.lib_flow_event_bus.postEvent
import com.qz.video.chat_new.`object`.entity.ChatSessionArray.ChatSession
import com.qz.video.im.IMChatActivity
import com.qz.video.im.NewSecretaryActivity
import com.qz.video.im.RefreshUnreadEvent
import com.qz.video.im.UnreadMessageEvent
import com.qz.video.livedata.viewmodel.MessageCenterModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade

/**
 * The message centre: the user's chat sessions (userchathistorylist), latest first, with their
 * unread counts; a system-message group among them opens its messages (NewSecretaryActivity).
 * The unread total goes to the message tab and the home shell's badge.
 */
class MessageCenterFragment : Fragment() {
    private var rows: LinearLayout? = null
    /**
     * The last fetched sessions, kept so filtering and mark-all-read can redraw without a request.
     */
    private var sessions: List<ChatSession> = emptyList()
    /**
     * Nothing in this class sets this flag back to false, so once set the unread filter stays on
     * for this fragment.
     */
    private var unreadOnly = false
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        rows = list
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The session id is sent as an empty string when the user has none.
        request = NetworkFacade.getGatewayService().create(ChatHistoryApi::class.java)
            .listChatHistory(hashMapOf("sessionid" to (UserSession.getSessionId() ?: "")))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                sessions = response.data?.list.orEmpty()
                show()
                reportUnread()
            }, { it.printStackTrace() })
    }

    /** Shows only the sessions with unread messages. */
    fun showUnreadMessages() {
        unreadOnly = true
        show()
    }

    /** Marks every session read. */
    fun ignoreAllMessages() {
        // This only marks the in-memory sessions read; no request is sent.
        sessions.forEach { it.unread = 0 }
        show()
        reportUnread()
    }

    private fun show() {
        val list = rows ?: return
        list.removeAllViews()
        // With the filter on, sessions with unread counts 0 and 3 show only the second one.
        sessions.filter { !unreadOnly || it.unread > 0 }.forEach { session ->
            list.addView(TextView(list.context).apply {
                // A session with 3 unread shows as "nickname: last message (3)"; with 0 unread, no
                // suffix is added.
                val unread = if (session.unread > 0) " (${session.unread})" else ""
                text = "${session.nickname ?: session.name ?: ""}: ${session.lastMessage ?: ""}$unread"
                setPadding(32, 24, 32, 24)
                setOnClickListener {
                    // A positive groupId marks a message group, which opens with its id, name and
                    // icon.
                    if (session.groupId > 0) {
                        startActivity(Intent(requireContext(), NewSecretaryActivity::class.java)
                            .putExtra("extra_message_group_id", session.groupId)
                            .putExtra("extra_message_group_name", session.nickname ?: session.name)
                            .putExtra("extra_message_group_icon", session.logourl))
                    } else {
                        // Any other session opens the private chat, but only when it has an IM
                        // user.
                        session.imUser?.let { IMChatActivity.start(requireActivity(), it) }
                    }
                }
            })
        }
    }

    private fun reportUnread() {
        // For example, unread counts 2, 0 and 3 give a total of 5.
        val total = sessions.sumOf { it.unread }
        MessageCenterModel.UnreadMessages.count = total
        postEvent(UnreadMessageEvent(total))
        postEvent(RefreshUnreadEvent())
    }

    override fun onDestroyView() {
        // Cancels a load still in flight, so its reply never touches a destroyed view.
        request?.dispose()
        rows = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = MessageCenterFragment()
    }
}
