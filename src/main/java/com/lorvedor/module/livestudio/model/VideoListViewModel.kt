package com.lorvedor.module.livestudio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.qz.video.api.HomeListApi
import com.talteren.network.response.VideoInfo
import io.reactivex.disposables.CompositeDisposable

/** The videos of one topic, page by page; every loaded page (possibly empty) is published. */
class VideoListViewModel : ViewModel() {
    private val videoList = MutableLiveData<ArrayList<VideoInfo>>()
    private val disposables = CompositeDisposable()
    private var next = 0
    private var excludeLiving = false
    private var hotNext = 0

    fun getVideoList(): LiveData<ArrayList<VideoInfo>> = videoList

    fun setExcludeLiving(exclude: Boolean) {
        excludeLiving = exclude
    }

    /** The first page when [refresh], else the page after the last one (none after the end). */
    @JvmOverloads
    fun loadVideoList(topicId: String, refresh: Boolean = true) {
        if (!refresh && next < 0) return videoList.setValue(ArrayList())
        disposables.add(HomeListApi.topicVideos(topicId, if (refresh) 0 else next, PAGE_SIZE).subscribe({
            next = it.next
            videoList.value = ArrayList(it.list ?: emptyList())
        }, { videoList.value = ArrayList() }))
    }

    /** The recommended-live drawer's pages of hot lives ([loadVideos]). */
    fun videoListLiveData(): LiveData<ArrayList<VideoInfo>> = videoList

    /** Set once the drawer's first page is shown: hot lives then load from their first page. */
    fun setLoaded(loaded: Boolean) {
        if (loaded) hotNext = 0
    }

    /** The next page of hot lives (nothing after the last page). */
    fun loadVideos() {
        if (hotNext < 0) return
        disposables.add(HomeListApi.hotVideos(hotNext, PAGE_SIZE).subscribe({
            hotNext = it.next
            videoList.value = ArrayList(it.list ?: emptyList())
        }, { }))
    }

    override fun onCleared() = disposables.clear()

    companion object {
        const val PAGE_SIZE = 20
    }
}
