package com.talteren.network.bean

/** One page of a paged list: the items, how many came, and the start of the next page (-1 at the end). */
class PageBean<T> {
    var list: MutableList<T>? = null
    var count: Int = 0
    var next: Int = 0
    var start: Int = 0
    /** Rows of the whole list. */
    var total: Int = 0
    /** Set by the loader: true when this page extends the one shown (load more). */
    var isLoadMore: Boolean = false
}
