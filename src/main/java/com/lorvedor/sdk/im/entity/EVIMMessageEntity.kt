package com.lorvedor.sdk.im.entity

import com.lorvedor.sdk.im.annotation.MessageType

/** One IM chat message: its type and its JSON body. */
data class EVIMMessageEntity(val type: MessageType, val content: String)
