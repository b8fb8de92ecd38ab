package com.lorvedor.module.livestudio.bean.message

/** How many rows each contributor rank type (0 all, 1 day, 2 week, 3 year) shows. */
class ContributionNumBean {
    var rankNum: ArrayList<RankNum>? = null
}

class RankNum {
    var type: Int = 0
    var count: Int = 0
}
