/*
 * Keeps its own ViewModelStore for the whole process, so the view models it hands out,
 * EventBusCore included, outlive every screen. All three getters return the same instance per
 * class from one lazily built provider using NewInstanceFactory, which needs a public no-argument
 * constructor.
 */
package com.obtavo.lib_flow_event_bus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Process-wide store of the event-bus view models: one [EventBusCore] for the whole app.
 */
object FlowEventBusApplicationScopeViewModelProvider : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()

    val eventBusProvider: ViewModelProvider by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
    }

    val instance get() = this

    fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T = eventBusProvider[modelClass]

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = eventBusProvider[modelClass]

    fun <T : ViewModel> getInstance(modelClass: Class<T>): T = eventBusProvider[modelClass]
}
