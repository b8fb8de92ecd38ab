/*
 * Finds every ApplicationLifecycle provider through ServiceLoader and forwards each app event to
 * all of them in loader order. It also merges their info suppliers.
 */
package com.obtavo.app_base.startup

import android.app.Application
import android.content.Context
import com.obtavo.app_base.BaseApplication
import com.obtavo.app_base.lifecycle.ApplicationLifecycle
import java.util.ServiceLoader

class ServiceLoaderLifecycle : ApplicationLifecycle {
  /**
   * The loader caches the providers it creates, so repeated forEach passes reach the same
   * instances.
   */
  private val services: ServiceLoader<ApplicationLifecycle> = ServiceLoader.load(ApplicationLifecycle::class.java)
  override fun onAppCreate(application: Application) {
    services.forEach { it.onAppCreate(application) }
  }

  override fun onAppTerminate() {
    services.forEach { it.onAppTerminate() }
  }

  override fun onAppStart(application: Application) {
    services.forEach { it.onAppStart(application) }
  }

  override fun attachBaseContext(context: Context) {
    services.forEach { it.attachBaseContext(context) }
  }

  /**
   * Runs off the main thread at start: gives every provider its onAppCreate.
   */
  fun initAsync() {
    // Sends the same onAppCreate as onAppCreate itself, so calling both delivers it twice to each
    // provider.
    services.forEach { it.onAppCreate(BaseApplication.application) }
  }

  /**
   * Rebuilt on every read, concatenating each provider's list in loader order.
   */
  override val infoProviders: List<() -> String>
    get() = services.flatMap { it.infoProviders }
}
