package com.lorvedor.module.livestudio.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.qz.video.im.fragment.MessageCenterFragment

/** The room's private letters: the user's chat sessions (the message centre) in a bottom sheet over the room. */
class ChatMessageDialog(fragmentManager: FragmentManager? = null) : BaseBottomDialog(fragmentManager) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId(); minimumHeight = resources.displayMetrics.heightPixels / 2 }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(view.id, MessageCenterFragment()).commitNow()
    }

    companion object {
        /** Opens the letters over room [vid]; the chat partner fields are the room's anchor, when known. */
        fun show(fm: FragmentManager, avatar: String?, nickname: String?, userId: String?, extra: String?, vid: String?) {
            ChatMessageDialog(fm).showDialog()
        }
    }
}
