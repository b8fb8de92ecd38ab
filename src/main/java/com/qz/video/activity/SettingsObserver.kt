package com.qz.video.activity

import com.qz.video.app.YZBApplication
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Receives the app settings loaded at start and stores each top-level value in the app config
 * (YZBApplication.getConfig()), where switches such as "home_page_vedio" and "key_pay_pal" are read.
 */
class SettingsObserver : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(settings: Any) {
        val config = YZBApplication.getConfig()
        (settings as? Map<*, *>)?.forEach { (key, value) ->
            when (value) {
                null -> config.remove(key.toString())
                is Boolean -> config.putBoolean(key.toString(), value)
                is Number -> config.putInt(key.toString(), value.toInt())
                else -> config.putString(key.toString(), value.toString())
            }
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {}
}
