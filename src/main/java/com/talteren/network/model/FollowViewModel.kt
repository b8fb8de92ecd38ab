package com.talteren.network.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.lotus.api.LotusApi
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.TabAttentionAnchorListBean.AttentionAnchor
import com.talteren.network.response.VideoInfo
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

    /** Loads the page after the last one (when [more]; past the last, an empty page) or the first page again. */
    fun loadPage(more: Boolean) = if (!more) refresh() else if (next >= 0) load(next, true) else pages.setValue(Page(null, next, true))

    private fun load(start: Int, more: Boolean) {
        disposables.add(LotusApi.getFollowingAnchors(start, PAGE_SIZE)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ page ->
            next = page.next
            pages.value = Page(page.list, page.next, more)
        }, { pages.value = Page(null, next, more) }))
    }

    /** Loads the first page (the recommended-live drawer). */
    fun load() = refresh()

    /** The loaded pages as rooms ([VideoInfo]) for the recommended-live drawer. */
    fun pageLiveData(): LiveData<PageBean<VideoInfo>> = pages.map { page ->
        PageBean<VideoInfo>().apply {
            list = page.list?.map { a ->
                VideoInfo().apply {
                    vid = a.vid; name = a.name; nickname = a.nickname; title = a.title; thumb = a.thumb
                    isLiving = a.isLiving; isHorizontal = a.isHorizontal
                }
            }?.toMutableList()
            next = page.next
            isLoadMore = page.isLoadMore
        }
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
