package com.lorvedor.evlivemodule.parser.pk

/** Payload of the pk_info room event: a PK [pkId] began against the anchor [opposite]. */
class PkInfoEntity(
    var pkId: String? = null, var opposite: String? = null,
    var oppositeNickname: String? = null, var oppositeLogo: String? = null, var oppositeVid: String? = null,
    /** Seconds the PK lasts. */
    var duration: Int = 0
) : java.io.Serializable
