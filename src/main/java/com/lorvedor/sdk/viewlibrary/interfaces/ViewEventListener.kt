package com.lorvedor.sdk.viewlibrary.interfaces

/**
 * Listener with one callback, whose payload is a CommentReply.
 */
interface ViewEventListener {

    fun onEvent(t: CommentReply)
}
