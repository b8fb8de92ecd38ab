/*
 * Lists the user's friends as text rows in a scroll view from one request for offset 0 and
 * PAGE_SIZE entries. Tapping a row with an IM user opens the private chat with that user. The
 * request is cancelled when the view is destroyed.
 */
package com.qz.video.im

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.lotus.api.LotusApi
import io.reactivex.disposables.Disposable

/** The friends page of the message tab: the users one follows who follow back (social/list/friends). */
class MyFriendFragment : Fragment() {
    private var rows: LinearLayout? = null
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        rows = list
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An error only prints its stack trace, which leaves the list empty.
        request = LotusApi.getFriends(0, PAGE_SIZE).subscribe({ page ->
            val list = rows ?: return@subscribe
            list.removeAllViews()
            page.list.orEmpty().forEach { user ->
                list.addView(TextView(list.context).apply {
                    // The name falls back from nickname to name to empty text.
                    text = user.nickname ?: user.name ?: ""
                    setPadding(32, 24, 32, 24)
                    // A friend without an IM user gets a row that does nothing on tap.
                    setOnClickListener { user.imUser?.let { IMChatActivity.start(requireActivity(), it) } }
                })
            }
        }, { it.printStackTrace() })
    }

    override fun onDestroyView() {
        request?.dispose()
        rows = null
        super.onDestroyView()
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
