package com.lorvedor.module.livestudio.bean.message

/** What surpassing [rankName] on an anchor's list costs: [needEcoin] against the caller's [currentEcoin]. */
class SpikeContributionInfo {
    var rankName: String? = null
    var anchorNickname: String? = null
    var needEcoin: Long = 0
    var currentEcoin: Long = 0
}

/** The answer to a spike: the caller's coins left. */
class SpikeResponse {
    var ecoin: Long = 0
}

/** An anchor's task (kept by RankModel, not loaded yet): its reward text, description, icon and status (1 reward ready, 2 finished, else unfinished). */
class AnchorTask {
    var reward: String? = null
    var description: String? = null
    var icon: String? = null
    var status = 0
}

/** The caller's own task (kept by RankModel, not loaded yet). */
class MyTask
