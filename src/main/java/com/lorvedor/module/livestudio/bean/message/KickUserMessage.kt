package com.lorvedor.module.livestudio.bean.message

/** Payload of the kicked_out_room room event: the user [name] has to leave the room [vid]. */
class KickUserMessage(var name: String? = null, var vid: String? = null) : java.io.Serializable
