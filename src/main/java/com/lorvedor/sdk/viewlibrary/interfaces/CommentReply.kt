package com.lorvedor.sdk.viewlibrary.interfaces

/** A comment in a room's comment list that a user can reply to: who wrote it, their badges, and the text. */
interface CommentReply {
    val isAnonymous: Boolean?
    /** The writer's account name and shown nickname. */
    val name: String?
    val nickname: String?
    /** The user a reply is addressed to (shown as "@nickname:"), null for a plain comment. */
    val userId: String?
    val level: Int?
    val vipLevel: Int
    val nobleLevel: Int
    /** The user label / custom title id. */
    val targetId: Int?
    val badgeUrl: String?
    val fansGroupLevel: Int?
    val fansGroupName: String?
    val fansGroupIntimacy: Int?

    fun isSecret(): Boolean
    fun isVip(): Boolean
    fun getDisplayName(): String?
    fun getContent(): String?
    fun getGuardType(): Int
    fun getGuardLevel(): Int
    fun getBackgroundId(): Int?
    /** Whether the guard shine already ran for this comment (it runs once). */
    fun isBackgroundShown(): Boolean
    fun setBackgroundShown(shown: Boolean)
}
