package com.talteren.network.bean.pk

/** Payload of the pk_score room event: each PK anchor's score (anchor name -> score). */
class PkScoreEntity(
    var pkId: String? = null, var scores: Map<String, Int>? = null,
    /** Anchor name -> that side's supporters, the biggest first. */
    var contributions: Map<String, List<PKContributionUserEntity>>? = null
) : java.io.Serializable
