/*
 * Gson fills this serializable envelope from a socket message. The module field names the owning
 * module, and each other field is read from its own JSON key, including the hyphenated ones.
 */
package com.lorvedor.sdk.im.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so keys missing from the JSON leave their field null. Fields typed
 * Any? hold whatever Gson builds for untyped JSON, such as maps, lists or primitives.
 */
class SocketReceiveEntity(
    /**
     * 该字段用于标识属于哪一个模块
     */
    @SerializedName("module")
    val module: String? = null,


    @SerializedName("pl_message")
    val privateLetterMessage: PrivateLetterMessageEntity? = null,

    @Deprecated("系统消息")
    @SerializedName("sys_message")
    val systemMessage: Any? = null,

    @Deprecated("划一划")
    @SerializedName("slide_message")
    val slideMessage: Any? = null,

    @Deprecated("pk")
    @SerializedName("pk_start")
    val pk_start: Any? = null,

    @SerializedName("request-remote-user-on-seat")
    val request_remote_user_on_seat: Any? = null,


    @SerializedName("on-receive-new-invitation")
    val onReceiveNewInvitation: Any? = null,

    @SerializedName("on-invitee-rejected")
    val onRejectInvitation: Any? = null,


    ) : Serializable {
}
