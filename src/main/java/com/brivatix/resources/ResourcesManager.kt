package com.brivatix.resources

import android.content.Context

/** Downloadable resources (themes, animations): keeps the application context and the debug switch. */
object ResourcesManager {
    lateinit var appContext: Context
        private set
    var debug = false
        private set

    fun init(context: Context, debug: Boolean) {
        appContext = context.applicationContext ?: context
        this.debug = debug
    }
}
