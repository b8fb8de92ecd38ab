/*
 * Requests cooperation pages and pushes each outcome into cooperationFlow. A success is posted as
 * a Success wrapping the server response, and an error as a ShowMessage carrying its text.
 */
package com.qz.video.livedata.viewmodel.home.discovery

import androidx.lifecycle.ViewModel
import app.lotus.api.CooperationApi
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.qz.video.livedata.viewmodel.home.discovery.request.PageRequest
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableSharedFlow

/** The channel page: cooperations page by page. */
class TabChannelViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * The flow keeps no replay, so results emitted while nothing collects are lost. When all four
     * buffer slots are full, tryEmit returns false and that result is dropped.
     */
    val cooperationFlow = MutableSharedFlow<JetpackResult>(extraBufferCapacity = 4)

    fun loadCooperations(request: PageRequest) {
        disposables.add(CooperationApi.getCooperations(request.start, request.count).subscribe(
            { cooperationFlow.tryEmit(TabChannelResult.Success(it)) },
            { cooperationFlow.tryEmit(JetpackResult.ShowMessage(it.message)) }))
    }

    override fun onCleared() = disposables.clear()
}
