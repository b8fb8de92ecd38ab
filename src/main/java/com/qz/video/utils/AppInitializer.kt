/*
 * Sets up configuration and service singletons against the application context, then posts a login
 * success to two separate event buses, the greenrobot default bus and the application-scoped flow
 * bus, so subscribers on either side receive it.
 */
package com.qz.video.utils

import com.qz.video.app.YZBApplication
import com.qz.video.mvp.event.LoginSuccessEvent
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import lib.service.core.config.ConfigInitializer
import org.greenrobot.eventbus.EventBus

/**
 * Initializes app services and posts a [LoginSuccessEvent] to both event buses.
 */
object AppInitializer {
    fun initialize() {
        val context = YZBApplication.getInstance().applicationContext
        ConfigInitializer.init(context)
        ConfigInitializer.start()
        ServiceInitializer.init(context)

        EventBus.getDefault().post(LoginSuccessEvent())

        // A separate instance goes to the flow bus, keyed by the event class's fully qualified
        // name.
        val loginEvent = LoginSuccessEvent()
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(LoginSuccessEvent::class.java.getName(), loginEvent, 0)
    }
}
