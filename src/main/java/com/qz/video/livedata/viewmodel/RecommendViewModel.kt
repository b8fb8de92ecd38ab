/*
 * Each refresh requests the banners, the topics and the first page of recommended anchors at once,
 * and each stream feeds its own LiveData. loadMore then continues from next, the start offset the
 * last successful page returned. A negative next ends paging: loadMore posts an empty Page with
 * next -1 and isLoadMore true without making a request. All subscriptions go into one
 * CompositeDisposable, which is cleared together with the view model.
 */
package com.qz.video.livedata.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lotus.api.LotusApi
import com.talteren.network.bean.TabAttentionAnchorListBean.AttentionAnchor
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.TopicEntity
import com.qz.video.api.HomeListApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The home "recommend" page: recommended lives page by page (app/follower/recommend/livings), and
 * the banners and topics shown among them (HomeListApi), loaded again with each refresh.
 */
class RecommendViewModel : ViewModel() {
    /** One loaded page; [isLoadMore] false means it replaces what was shown. */
    class Page(val list: List<AttentionAnchor>?, val next: Int, val isLoadMore: Boolean)

    private val pages = MutableLiveData<Page>()
    private val banners = MutableLiveData<List<BannerInfoEntity>>()
    private val topics = MutableLiveData<List<TopicEntity>>()
    private val disposables = CompositeDisposable()
    private var next = 0

    fun recommendPages(): LiveData<Page> = pages

    fun banners(): LiveData<List<BannerInfoEntity>> = banners

    fun topics(): LiveData<List<TopicEntity>> = topics

    fun refresh() {
        disposables.add(HomeListApi.banners().subscribe({ banners.value = it }, { it.printStackTrace() }))
        // Topics are requested on the io scheduler and delivered on the main thread, where setting
        // LiveData.value is allowed.
        disposables.add(HomeListApi.topics().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ topics.value = it }, { it.printStackTrace() }))
        load(0, false)
    }

    fun loadMore() = if (next >= 0) load(next, true) else pages.setValue(Page(emptyList(), -1, true))

    private fun load(start: Int, more: Boolean) {
        disposables.add(LotusApi.getRecommendAnchors(start, PAGE_SIZE).subscribe({ page ->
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
