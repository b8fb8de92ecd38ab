/*
 * Process-wide ViewModelStoreOwner: ViewModels it returns live in one store tied to this object
 * rather than to a screen. The same class yields the same instance while the store holds it.
 */
package com.obtavo.app_base.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.obtavo.app_base.BaseApplication

/**
 * Implementation of [ViewModelStoreOwner] that returns application-scoped [ViewModel]
 */
object ApplicationScopeViewModelProvider : ViewModelStoreOwner {
  override val viewModelStore: ViewModelStore = ViewModelStore()

  /**
   * Created on first getViewModel, so BaseApplication.instance must already be set before that
   * first call.
   */
  private val viewModelProvider by lazy {
    ViewModelProvider(
      ApplicationScopeViewModelProvider,
      ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.instance),
    )
  }

  fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
    return viewModelProvider[modelClass]
  }
}
