package qjly.msgservice.net

/** Reply of `mb/messagebridge/config`: the socket url and the token to connect with. */
data class MsgServiceData(val tokenSecret: String?, val webSocketUrl: String?)
