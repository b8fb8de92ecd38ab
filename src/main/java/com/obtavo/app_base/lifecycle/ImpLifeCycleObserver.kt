/*
 * Lists one callback per lifecycle stage, each taking the owner; the abstract subclass gives every
 * method an empty body.
 */
package com.obtavo.app_base.lifecycle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface ImpLifeCycleObserver : LifecycleObserver {
  fun onCreate(owner: LifecycleOwner)

  fun onDestroy(owner: LifecycleOwner)

  fun onPause(mLifecycleOwner: LifecycleOwner)

  fun onResume(mLifecycleOwner: LifecycleOwner)

  fun onStart(owner: LifecycleOwner)

  fun onStop(owner: LifecycleOwner)
}
