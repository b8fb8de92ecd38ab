package com.talteren.network.livedatabus

/** Ban ([cancel] false) or unban ([cancel] true) user [name] in the room, posted on "USER_INFO_DIALOG_SHUT_UP". */
data class ShutUpParameter(val cancel: Boolean, val name: String)
