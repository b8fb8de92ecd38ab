package com.lorvedor.module.livestudio.bean.message

/** One loaded page: the [page] asked for, its content [bean] and whether more pages follow. */
class FansLoadMoreBean(val page: Int, val bean: Any?, val hasMore: Boolean)
