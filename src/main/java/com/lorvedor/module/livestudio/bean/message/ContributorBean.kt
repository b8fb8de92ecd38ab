package com.lorvedor.module.livestudio.bean.message

/** One page of an anchor's contributor rank, with the caller's own place on it ([rank] 0: not listed). */
class ContributorBean {
    /** The page: [next] is the next start, -1 after the last page. */
    class Users {
        var next: Int = -1
        var list: ArrayList<ContributorListBean>? = null
    }

    var users: Users? = null
    var rank: Int = 0
    var rankScore: Long = 0
    /** The caller's place as text; a part in braces ("第{2}名") is the state the page highlights. */
    var rankDesc: String? = null
}
