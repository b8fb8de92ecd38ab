/*
 * Holds the rows as CommentItem values in a list that drops its oldest entry past MAX, and feeds
 * them to a RecyclerView adapter that makes a gift row or a comment row according to isGift.
 * addComment and addPraiseMessage append, refresh every row and scroll to the newest. The two
 * listener setters only store the listener in a field; a row receives it when it is next bound.
 * CommentItem also builds each row's plain text: a gift line, a bare notice, or "name：content".
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.sdk.viewlibrary.interfaces.CommentReply
import com.lorvedor.sdk.viewlibrary.interfaces.RoomEventListener
import com.lorvedor.sdk.viewlibrary.interfaces.ViewEventListener
import com.talteren.network.AppResources

/**
 * The room's comment list, the newest at the bottom (at most [MAX]): a comment row
 * ([LiveStudioCommentItemTextView]) per comment or notice, a gift row ([LiveStudioCommentGiftItemTextView]) per gift.
 */
class LiveStudioCommentListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    /**
     * Oldest first; the adapter reads this list directly, so each change must be followed by a
     * notify call.
     */
    private val items = ArrayList<CommentItem>()
    private var userInfoClickListener: RoomEventListener? = null
    private var replyListener: ViewEventListener? = null

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            // View type 1 is a gift row, 0 a comment row; onCreateViewHolder builds the matching
            // row class from it.
            override fun getItemViewType(position: Int) = if (items[position].isGift) 1 else 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = object : ViewHolder(
                if (viewType == 1) LiveStudioCommentGiftItemTextView(parent.context, null)
                else LiveStudioCommentItemTextView(parent.context, null)
            ) {}
            // Listeners are handed over on each bind because rows are reused; a null listener is
            // skipped, so a reused row keeps whatever listener it was given before.
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val row = holder.itemView
                if (row is LiveStudioCommentGiftItemTextView) {
                    userInfoClickListener?.let { row.setILiveStudioUserInfoClickListener(it) }
                    row.show(items[position])
                } else if (row is LiveStudioCommentItemTextView) {
                    userInfoClickListener?.let { row.setILiveStudioUserInfoClickListener(it) }
                    replyListener?.let { row.setILiveStudioCommentReplyListener(it) }
                    row.setComment(items[position])
                }
            }
            override fun getItemCount() = items.size
        }
    }

    /** The shown lines as text ("nickname：comment", "A 送给 B gift xN", notices). */
    fun getComments(): List<String> = items.map { it.text }

    fun addPraiseMessage(content: String?) {
        // Null or empty text adds nothing; anything else becomes a notice row with no name or
        // nickname, whose text is the bare content.
        if (content.isNullOrEmpty()) return
        addComment(CommentItem(content = content))
    }

    fun addComment(item: CommentItem) {
        items.add(item)
        // Each call adds exactly one item, so removing one oldest item keeps the size at most MAX:
        // the 201st comment drops the first.
        if (items.size > MAX) items.removeAt(0)
        // The whole list is refreshed because both an insert at the end and a removal at the front
        // may have happened.
        adapter?.notifyDataSetChanged()
        // Keeps the newest comment in view at the bottom.
        scrollToPosition(items.size - 1)
    }

    fun setLiveStudioUserInfoClickListener(listener: RoomEventListener?) { userInfoClickListener = listener }

    fun setILiveStudioCommentReplyListener(listener: ViewEventListener?) { replyListener = listener }

    /** One row: a comment (or notice) by [name], or, with [giftName], a gift sent to [toUsers]. */
    class CommentItem(
        override val name: String? = null,
        override val nickname: String? = null,
        private val content: String? = null,
        override val isAnonymous: Boolean? = false,
        override val level: Int? = 0,
        override val vipLevel: Int = 0,
        override val nobleLevel: Int = 0,
        private val guardType: Int = 0,
        val giftName: String? = null,
        val giftNum: Int = 0,
        val giftIcon: String? = null,
        val toUsers: List<ChatMessageEntity.ToUser>? = null,
        /** A server template for the gift line ([num] [give] [received] [gift] [gifticon]). */
        val commentContent: String? = null
    ) : CommentReply {
        /**
         * Any non-null giftName, even an empty one, makes this a gift row.
         */
        val isGift get() = giftName != null
        val senderName get() = name
        val senderNickname get() = nickname
        /**
         * Only the first receiver counts; null when toUsers is null or empty.
         */
        val receiverNickname get() = toUsers?.firstOrNull()?.nickName
        val text: String
            get() = when {
                // Nickname "A", receivers "B" and "C", giftName "Rose", giftNum 3 give "A 送给 B、C
                // Rose x3"; a null toUsers leaves the receiver part empty.
                isGift -> "$nickname 送给 ${toUsers.orEmpty().joinToString("、") { it.nickName }} $giftName x$giftNum"
                // A row with neither a name nor a nickname is a notice and shows only its content.
                name == null && nickname == null -> content.orEmpty()
                else -> "${getDisplayName()}：${content.orEmpty()}"
            }
        /**
         * Starts false and is changed only through setBackgroundShown.
         */
        private var backgroundShown = false

        override val userId: String? get() = null
        override val targetId: Int? get() = null
        override val badgeUrl: String? get() = null
        override val fansGroupLevel: Int? get() = null
        override val fansGroupName: String? get() = null
        override val fansGroupIntimacy: Int? get() = null
        /**
         * Only an explicit true counts as anonymous; null reads as not anonymous.
         */
        override fun isSecret() = isAnonymous == true
        /**
         * A vipLevel of 0 or less is not VIP.
         */
        override fun isVip() = vipLevel > 0
        /**
         * Uses name when nickname is null or empty, so nickname "" with name "Ann" shows as "Ann".
         */
        override fun getDisplayName() = if (nickname.isNullOrEmpty()) name else nickname
        override fun getContent() = content
        override fun getGuardType() = guardType
        override fun getGuardLevel() = 0
        override fun getBackgroundId(): Int? = null
        override fun isBackgroundShown() = backgroundShown
        override fun setBackgroundShown(shown: Boolean) { backgroundShown = shown }

        companion object {
            /**
             * Copies a barrage message field by field, with guardianType as the guard type; no
             * gift fields are set, so it becomes a comment row.
             */
            fun of(b: ChatMessageEntity.BarrageEntity) = CommentItem(b.name, b.nickname, b.content, b.isLiveStealth,
                b.level, b.vipLevel, b.nobleLevel, b.guardianType)

            /** A gift line; its icon is the one of the app's gift list. */
            fun of(g: ChatMessageEntity.GiftSendToMultiUser) = CommentItem(g.fromUser.name, g.fromUser.nickName,
                isAnonymous = g.fromUser.liveStealth, giftName = g.goodsName, giftNum = g.goodsCount,
                giftIcon = AppResources.getGifts().firstOrNull { it.id == g.goodsId }?.pic?.takeIf { it.isNotEmpty() },
                toUsers = g.toUsers)
        }
    }

    /**
     * The most rows kept; addComment trims the list to this size.
     */
    companion object { const val MAX = 200 }
}
