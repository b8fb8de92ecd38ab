/*
 * Loads the hot video list in pages of PAGE_SIZE, and the rank strip, and publishes each through
 * its own LiveData. next holds the start offset the server returned for the following page. A
 * negative value means the list is exhausted, so loadMore answers with an empty page instead of
 * calling the server. loadedAt records when the last page request began, which lets
 * updateRefreshTimestamp reload only for newer changes.
 */
package com.qz.video.livedata.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.qz.video.api.HomeListApi
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.rank.RankLiveArrayWrapperEntity
import com.talteren.network.response.VideoInfo
import io.reactivex.disposables.CompositeDisposable

/** The hot page: hot videos page by page and the live rank strip. */
class HomeHotViewModel : ViewModel() {
    private val hotVideos = MutableLiveData<PageBean<VideoInfo>>()
    private val rank = MutableLiveData<RankLiveArrayWrapperEntity>()
    private val disposables = CompositeDisposable()
    private var next = 0
    private var loadedAt = 0L

    fun getHotVideoLiveData(): LiveData<PageBean<VideoInfo>> = hotVideos

    fun getRankLiveData(): LiveData<RankLiveArrayWrapperEntity> = rank

    fun refresh() = load(0, false)

    fun loadMore() {
        if (next < 0) return hotVideos.setValue(PageBean<VideoInfo>().apply { list = ArrayList(); next = -1; isLoadMore = true })
        load(next, true)
    }

    fun loadRankList() {
        disposables.add(HomeListApi.rankLives().subscribe({ rank.value = it }, { rank.value = null }))
    }

    /** A list change announced at [timestamp] (ms) newer than the last load reloads the first page. */
    fun updateRefreshTimestamp(timestamp: Long) {
        if (timestamp > loadedAt) refresh()
    }

    private fun load(start: Int, more: Boolean) {
        loadedAt = System.currentTimeMillis()
        disposables.add(HomeListApi.hotVideos(start, PAGE_SIZE).subscribe({
            next = it.next
            it.isLoadMore = more
            hotVideos.value = it
        }, { hotVideos.value = PageBean<VideoInfo>().apply { list = ArrayList(); next = this@HomeHotViewModel.next; isLoadMore = more } }))
    }

    override fun onCleared() = disposables.clear()

    companion object {
        const val PAGE_SIZE = 20
    }
}
