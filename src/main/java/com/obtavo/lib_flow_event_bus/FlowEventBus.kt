/*
 * Top-level entry points to the event bus. Each helper keys events by the reified type's class
 * name and forwards to the single EventBusCore from the app-scope provider. receiveEvent ties
 * delivery to a lifecycle owner and observeEvent to any coroutine scope, while postEvent sends to
 * both the plain and the sticky flow of that key.
 */
package com.obtavo.lib_flow_event_bus

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object FlowEventBus {
    lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }
}

@PublishedApi
internal val eventBus: EventBusCore
    get() = FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)

/** Receives events of type [T] (keyed by its class name) while this owner lives. */
inline fun <reified T> LifecycleOwner.receiveEvent(
    activeState: Lifecycle.State = Lifecycle.State.STARTED,
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    sticky: Boolean = false,
    noinline onEvent: (T) -> Unit
): Job = eventBus.observeEvent(this, T::class.java.name, activeState, dispatcher, sticky, onEvent)

/** Receives events of type [T] in [scope] until it is cancelled. */
inline fun <reified T> observeEvent(
    scope: CoroutineScope,
    sticky: Boolean = false,
    noinline onEvent: (T) -> Unit
): Job = scope.launch {
    // Collects untyped values and drops any that are not a T, so a mismatched event is skipped
    // rather than failing a cast.
    eventBus.observeSharedFlow<Any?>(T::class.java.name, sticky).collect { if (it is T) onEvent(it) }
}

/**
 * The key is the static type T at the call site, so an event posted through a supertype variable
 * reaches that supertype's receivers.
 */
inline fun <reified T : Any> postEvent(event: T, delayMillis: Long = 0L) =
    eventBus.postEvent(T::class.java.name, event, delayMillis)
