package com.lorvedor.evlivemodule.parser.pk

/** Payload of the pk_info room event: a PK [pkId] began against the anchor [opposite]. */
class PkInfoEntity(var pkId: String? = null, var opposite: String? = null) : java.io.Serializable
