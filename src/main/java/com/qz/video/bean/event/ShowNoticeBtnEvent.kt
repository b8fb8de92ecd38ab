package com.qz.video.bean.event

/** EventBus event: show or hide the notice button of the home pages. */
class ShowNoticeBtnEvent(private val show: Boolean) {
    fun getShow(): Boolean = show
}
