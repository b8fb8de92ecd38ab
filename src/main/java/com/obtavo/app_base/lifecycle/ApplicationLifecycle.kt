/*
 * Contract of app-level hooks that modules implement so one dispatcher can forward Application
 * events and collect diagnostic text.
 */
package com.obtavo.app_base.lifecycle

import android.app.Application
import android.content.Context

interface ApplicationLifecycle {
  /**
   * Application 创建时调用，类似activity生命周期
   *
   * @param application application
   */
  fun onAppCreate(application: Application)

  fun onAppTerminate()
  fun onAppStart(application: Application)
  fun attachBaseContext(context: Context)
  /**
   * Each supplier yields a string when invoked, so values are computed at read time rather than
   * stored.
   */
  val infoProviders: List<() -> String>
}
