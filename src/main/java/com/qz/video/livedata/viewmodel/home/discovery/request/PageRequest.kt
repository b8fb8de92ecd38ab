package com.qz.video.livedata.viewmodel.home.discovery.request

/** Asks for the page that begins at [start]. */
class PageRequest(val start: Int, val count: Int = 20)
