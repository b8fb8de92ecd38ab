package com.obtavo.app_base.lifecycle

import androidx.lifecycle.LifecycleOwner

/**
 * Abstract without abstract members: it supplies no-op defaults, so subclasses override just the
 * events they handle.
 */
abstract class ImptLifeCycleObserver : ImpLifeCycleObserver {
  override fun onCreate(owner: LifecycleOwner) {
    // do nothing
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // do nothing
  }

  override fun onPause(mLifecycleOwner: LifecycleOwner) {
    // do nothing
  }

  override fun onResume(mLifecycleOwner: LifecycleOwner) {
    // do nothing
  }

  override fun onStart(owner: LifecycleOwner) {
    // do nothing
  }

  override fun onStop(owner: LifecycleOwner) {
    // do nothing
  }
}
