/*
 * Loads paged replay videos through HomeListApi.qualityVideos and publishes them on two LiveData
 * streams. The cursor next is kept between calls. It sets where a load-more starts and whether a
 * load-more sends a request at all. A refresh always starts at 0. A failed request publishes an
 * empty page instead of an error.
 */
package com.talteren.network.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.qz.video.api.HomeListApi
import com.talteren.network.bean.PageBean
import com.talteren.network.response.VideoInfo
import io.reactivex.disposables.CompositeDisposable

/**
 * The quality replays: a refresh publishes the first page as the whole list; every loaded page is
 * also published as a page (for load-more).
 */
class QualityVideoViewModel : ViewModel() {
    private val list = MutableLiveData<List<VideoInfo>>()
    private val page = MutableLiveData<PageBean<VideoInfo>>()
    private val disposables = CompositeDisposable()
    /**
     * Cursor from the last successful page. A negative value makes later load-mores answer at
     * once, without a request.
     */
    private var next = 0

    fun getPlayBackVideoList(): LiveData<List<VideoInfo>> = list

    fun getPlayBackVideoPage(): LiveData<PageBean<VideoInfo>> = page

    fun refreshPlayBackVideos() = loadPlayBackVideos(true)

    fun loadPlayBackVideos(refresh: Boolean) {
        // With no pages left, an empty page with next -1 is published straight away, so observers
        // still get an answer.
        if (!refresh && next < 0) return page.setValue(PageBean<VideoInfo>().apply { this.list = ArrayList(); this.next = -1 })
        disposables.add(HomeListApi.qualityVideos(if (refresh) 0 else next, PAGE_SIZE).subscribe({
            next = it.next
            it.isLoadMore = !refresh
            if (refresh) list.value = it.list ?: emptyList()
            page.value = it
        }, {
            // On failure the cursor stays unchanged, so retrying the load-more asks for the same
            // page again.
            page.value = PageBean<VideoInfo>().apply { this.list = ArrayList(); this.next = this@QualityVideoViewModel.next; this.isLoadMore = !refresh }
        }))
    }

    /**
     * Clearing the disposables drops pending replies, so nothing is published after the ViewModel
     * ends.
     */
    override fun onCleared() = disposables.clear()

    companion object {
        const val PAGE_SIZE = 20
    }
}
