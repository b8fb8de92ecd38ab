package com.talteren.bridge.utils

/** Records which page the user enters, as buried points (uploaded in batches by BuriedPointCache). */
object BehaviorTracker {
    private const val TYPE_ENTER_PAGE = 1

    @JvmStatic
    fun enterPage(page: Int) {
        BuriedPointCache.recordPoint(page, TYPE_ENTER_PAGE)
    }
}
