package com.lorvedor.module.livestudio.chat

import androidx.fragment.app.FragmentManager
import com.qz.video.im.IMChatActivity

/** Private chat with [imUser] ([nickname], [avatar]) started from room [vid]: opens the chat screen over the room. */
class IMChatDialog(
    private val fm: FragmentManager, private val imUser: String?, private val nickname: String?,
    private val avatar: String?, private val vid: String?, private val onClosed: () -> Unit
) {
    fun show() {
        val activity = fm.fragments.firstNotNullOfOrNull { it.activity } ?: return
        IMChatActivity.start(activity, imUser)
    }
}
