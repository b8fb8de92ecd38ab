package com.qz.video.activity_new.event

/** Flow-bus event: refresh the home shell; [selectHome] also switches to the home tab. */
class HomeRefreshEvent(private val selectHome: Boolean) {
    fun isSelectHome(): Boolean = selectHome
}
