/*
 * Narrows BaseMessageParser to messages that carry a Hibi comment, and routes each comment by its
 * numeric type to one of four subclass hooks, on the main thread where onMessage is posted.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.brivatix.common.util.NumberUtils

abstract class HibiCommentParser : BaseMessageParser() {
    override fun onMessage(messageEntity: ChatMessageEntity) {
        messageEntity.getHibiComment()?.let {
            // A null or empty type string is dropped before any number parsing is tried.
            if (it.type?.isNotEmpty() != true)
                return@let
            // Only values 1 to 4 reach a hook; for example a type of "3" calls onType3Comment,
            // while "7" matches no branch and is ignored.
            when (NumberUtils.parseInt(it.type)) {
                1 -> {
                    onType1Comment(it)
                }
                2 -> {
                    onType2Comment(it)
                }
                3 -> {
                    onType3Comment(it)
                }
                4 -> {
                    onType4Comment(it)
                }
            }
        }
    }

    abstract fun onType1Comment(messageEntity: ChatMessageEntity.ExtraCommentEntity)

    abstract fun onType2Comment(messageEntity: ChatMessageEntity.ExtraCommentEntity)

    abstract fun onType3Comment(messageEntity: ChatMessageEntity.ExtraCommentEntity)

    abstract fun onType4Comment(messageEntity: ChatMessageEntity.ExtraCommentEntity)
}
