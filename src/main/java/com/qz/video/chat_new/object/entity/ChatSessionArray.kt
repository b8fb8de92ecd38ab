package com.qz.video.chat_new.`object`.entity

import java.io.Serializable

/** A reply of the app gateway: the user's chat sessions, latest first. */
class ChatSessionArray : Serializable {
    var list: ArrayList<ChatSession>? = null

    /** One conversation (the other user, or a system-message group): the last message and how many are unread. */
    class ChatSession : Serializable {
        var imUser: String? = null
        var name: String? = null
        var nickname: String? = null
        var lastMessage: String? = null
        var unread: Int = 0
        /** A system-message group's id (0 for a conversation with a user) and its icon. */
        var groupId: Long = 0
        var logourl: String? = null
    }
}
