package com.lorvedor.sdk.im.bean

import java.io.Serializable

/** A private letter carried in an IM message (`pl_message`); its content is JSON text. */
class PrivateLetterMessageEntity(val messageContent: String? = null) : Serializable
