package com.lorvedor.evlivemodule.parser.pk

/** The real-time channel of a PK: its id and the channel both anchors join. */
class PkChannelEntity(var pkId: String? = null, var channel: String? = null) : java.io.Serializable
