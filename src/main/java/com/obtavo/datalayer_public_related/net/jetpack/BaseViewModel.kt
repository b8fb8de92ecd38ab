package com.obtavo.datalayer_public_related.net.jetpack

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Base of the app's view-models (requestNoCheck runs on its viewModelScope). */
open class BaseViewModel : ViewModel() {
    /** Last state or event; [collectState] hands every value set here to its collector. */
    val eventFlow = MutableLiveData<JetpackResult>()

    fun eventFlow(): MutableLiveData<JetpackResult> = eventFlow
    val stateFlow: MutableLiveData<JetpackResult> get() = eventFlow

    fun getEventLiveData(): MutableLiveData<JetpackResult> = eventFlow

    fun setState(state: JetpackResult) {
        if (Looper.myLooper() == Looper.getMainLooper()) eventFlow.value = state else Handler(Looper.getMainLooper()).post { eventFlow.value = state }
    }

    fun postState(state: JetpackResult) = setState(state)

    fun postResult(state: JetpackResult) = setState(state)

    /** Collects the values set from now on (not the one already held) until [scope] ends. */
    fun collectState(scope: CoroutineScope, collector: FlowCollector<JetpackResult>) {
        val channel = Channel<JetpackResult>(Channel.UNLIMITED)
        // observeForever replays the value already held: skip it.
        var skip = eventFlow.value != null
        val observer = Observer<JetpackResult> { if (skip) skip = false else channel.trySend(it) }
        scope.launch(Dispatchers.Main.immediate) {
            eventFlow.observeForever(observer)
            try {
                for (value in channel) collector.emit(value)
            } finally {
                eventFlow.removeObserver(observer)
            }
        }
    }

    fun collectState(scope: CoroutineScope, actionState: suspend (JetpackResult) -> Unit) =
        collectState(scope, FlowCollector { actionState(it) })

    fun observeState(scope: CoroutineScope, collector: FlowCollector<JetpackResult>) = collectState(scope, collector)

    /** Handles an intent; subclasses override this. */
    open fun handleIntent(intent: MVIIntent) {}

    fun dispatch(intent: MVIIntent) = handleIntent(intent)
    fun dispatchIntent(intent: MVIIntent) = handleIntent(intent)
    fun sendIntent(intent: MVIIntent) = handleIntent(intent)

    /** Runs [block] on IO, then [success]; a failure is published as [JetpackResult.NetError] and given to [error]. */
    fun <T> request(
        block: suspend CoroutineScope.() -> T,
        success: (T) -> Unit,
        error: (AppException) -> Unit = {}
    ): Job = viewModelScope.launch {
        runCatching { withContext(Dispatchers.IO) { block() } }
            .onSuccess { success(it) }
            .onFailure {
                if (it is CancellationException) throw it
                it.printStackTrace()
                val exception = ThrowableConverter.toAppException(it)
                setState(JetpackResult.NetError(exception))
                error(exception)
            }
    }
}
