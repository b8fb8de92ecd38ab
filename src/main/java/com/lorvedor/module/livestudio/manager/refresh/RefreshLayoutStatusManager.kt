package com.lorvedor.module.livestudio.manager.refresh

import com.talteren.network.bean.PageBean

/**
 * Pull to refresh and load more on a refresh layout: each asks [executeCallback] for a page ("start" and
 * "count" in the params) and ends the refresh or load once the page comes back; a page without a next
 * start (next < 0) or without rows ends loading more.
 */
class RefreshLayoutStatusManager<T>(
    refreshLayoutParams: RefreshLayoutParams,
    private val executeCallback: ExecuteCallback<T>
) {
    interface ExecuteCallback<T> {
        fun onExecute(isLoadMore: Boolean, paramsMap: MutableMap<String, String>, resultCallback: (PageBean<T>) -> Unit)
    }

    private val layout = refreshLayoutParams.refreshLayout
    private var nextStart = 0

    init {
        layout.setOnRefreshListener { load(false) }
        layout.setOnLoadMoreListener { load(true) }
    }

    private fun load(isLoadMore: Boolean) {
        val params = mutableMapOf("start" to (if (isLoadMore) nextStart else 0).toString(), "count" to PAGE_SIZE.toString())
        executeCallback.onExecute(isLoadMore, params) { page ->
            nextStart = page.next
            if (isLoadMore) layout.finishLoadMore() else layout.finishRefresh()
            layout.setNoMoreData(page.next < 0 || page.list.isNullOrEmpty())
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
