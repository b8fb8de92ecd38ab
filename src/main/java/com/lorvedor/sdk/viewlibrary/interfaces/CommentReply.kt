package com.lorvedor.sdk.viewlibrary.interfaces

/** A comment in a room's comment list that a user can reply to. */
interface CommentReply {
    val isAnonymous: Boolean?
}
