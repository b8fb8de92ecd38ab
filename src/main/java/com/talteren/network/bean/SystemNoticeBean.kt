package com.talteren.network.bean

/** Envelope of a message-socket system notice: [data] is the notice's own JSON text. */
data class SystemNoticeBean(val data: String? = null)
