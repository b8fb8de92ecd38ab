package com.talteren.network.bean.pk

/** Payload of a PK room event. */
class PkResultEntity(
    var pkId: String? = null,
    /** The winning anchor's name; empty for a tie. */
    var winner: String? = null,
    var scores: Map<String, Int>? = null
) : java.io.Serializable
