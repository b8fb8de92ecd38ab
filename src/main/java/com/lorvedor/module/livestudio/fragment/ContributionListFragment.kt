package com.lorvedor.module.livestudio.fragment

/** The room's contribution list page; so far only its rank types are used (by RankModel). */
class ContributionListFragment {
    /** Rank periods, sent by name as the list's "type". */
    enum class TYPE { ALL, DAY, WEEK, YEAR }
}
