package com.obtavo.lib_flow_event_bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * App-wide event bus: one shared flow per event id (usually the event class name). A sticky flow
 * keeps the last event for observers that come later.
 */
class EventBusCore : ViewModel() {

    private val eventFlows = HashMap<String, MutableSharedFlow<Any?>>()
    private val stickyEventFlows = HashMap<String, MutableSharedFlow<Any?>>()

    private fun getEventFlow(eventId: String, sticky: Boolean): MutableSharedFlow<Any?> = synchronized(this) {
        (if (sticky) stickyEventFlows else eventFlows).getOrPut(eventId) {
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> observeSharedFlow(eventId: String, sticky: Boolean = false): Flow<T> =
        getEventFlow(eventId, sticky).map { it as T }

    /**
     * Delivers events on [dispatcher] until [owner] is destroyed; while the owner is below
     * [activeState] (CREATED or higher) delivery waits. An event of another type is skipped.
     */
    fun <T> observeEvent(
        owner: LifecycleOwner,
        eventId: String,
        activeState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        sticky: Boolean,
        onEvent: (T) -> Unit
    ): Job = owner.lifecycleScope.launch {
        getEventFlow(eventId, sticky).collect { value ->
            if (activeState >= Lifecycle.State.CREATED) owner.lifecycle.withStateAtLeast(activeState) {}
            launch(dispatcher) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    onEvent(value as T)
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun <T> subscribe(
        owner: LifecycleOwner, eventId: String, activeState: Lifecycle.State,
        dispatcher: CoroutineDispatcher, sticky: Boolean, onEvent: (T) -> Unit
    ): Job = observeEvent(owner, eventId, activeState, dispatcher, sticky, onEvent)

    /** Posts to the plain and the sticky flow of [eventId], after [delayMillis] if above 0. */
    fun postEvent(eventId: String, value: Any?, delayMillis: Long) {
        val flows = listOf(getEventFlow(eventId, false), getEventFlow(eventId, true))
        if (delayMillis <= 0) {
            flows.forEach { it.tryEmit(value) }
        } else {
            viewModelScope.launch {
                delay(delayMillis)
                flows.forEach { it.emit(value) }
            }
        }
    }

    fun post(eventId: String, value: Any?, delayMillis: Long) = postEvent(eventId, value, delayMillis)
}
