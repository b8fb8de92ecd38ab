package com.qz.rtcliveboardmodule.activity.watch

object LogTags {
    /**
     * Borrows the simple name of LiveStudioWatcherBottomBarManager, computed once.
     */
    private val TAG = LiveStudioWatcherBottomBarManager::class.java.simpleName

    fun getTag() = TAG
}
