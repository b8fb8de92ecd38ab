package com.mvi_model

import androidx.lifecycle.LifecycleCoroutineScope
import com.mvi_model.state.SuccessState
import com.qz.video.api.HomeListApi
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The app's banners: a refresh loads them and publishes a SuccessState with the list. */
class GlobalBannerViewModel {
    private val state = MutableStateFlow<Any?>(null)
    private val disposables = CompositeDisposable()

    fun dispatch(intent: RefreshType) {
        when (intent) {
            RefreshType.Refresh -> disposables.add(HomeListApi.banners().subscribe({ state.value = SuccessState(it) }, {}))
        }
    }

    /** Hands every state after the first load to [block] while [scope] lives. */
    fun collectState(scope: LifecycleCoroutineScope, block: (Any) -> Unit) {
        scope.launch { state.collect { if (it != null) block(it) } }
    }
}
