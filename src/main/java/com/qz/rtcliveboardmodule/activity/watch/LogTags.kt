/*
 * Supplies one shared log tag: the simple class name of LiveStudioWatcherBottomBarManager.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.module.livestudio.manager.LiveStudioWatcherBottomBarManager

object LogTags {
    private val TAG = LiveStudioWatcherBottomBarManager::class.java.simpleName

    fun getTag() = TAG
}
