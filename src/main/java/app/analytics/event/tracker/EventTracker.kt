package app.analytics.event.tracker

/** Named user events; forwarded to the app's event tracker. */
object EventTracker {
    @JvmStatic
    fun onEvent(name: String) {
        com.tracker.core.api.EventTracker.onEvent(name)
    }
}
