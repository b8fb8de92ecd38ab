package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import app.lotus.api.LotusApi
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.talteren.network.bean.TabAttentionAnchorListBean.AttentionAnchor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The follow page: the lives of the users one follows, page by page. */
class FollowViewModel : BaseViewModel() {
    /** One loaded page; [isLoadMore] false means it replaces what was shown. */
    class Page(val list: List<AttentionAnchor>?, val next: Int, val isLoadMore: Boolean)

    val pages = MutableLiveData<Page>()
    private var next = 0
    private val disposables = CompositeDisposable()

    fun refresh() = load(0, false)

    /** Loads the page after the last one (when [more]) or the first page again. */
    fun loadPage(more: Boolean) = if (more && next >= 0) load(next, true) else refresh()

    private fun load(start: Int, more: Boolean) {
        disposables.add(LotusApi.getFollowingAnchors(start, PAGE_SIZE)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ page ->
            next = page.next
            pages.value = Page(page.list, page.next, more)
        }, { pages.value = Page(null, next, more) }))
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
