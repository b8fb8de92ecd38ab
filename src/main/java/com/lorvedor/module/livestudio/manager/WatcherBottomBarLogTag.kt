/*
 * Simple class name of LiveStudioWatcherBottomBarManager, exposed to Java through
 * WatcherBottomBarLogTag.
 */
@file:JvmName("WatcherBottomBarLogTag")

package com.lorvedor.module.livestudio.manager

val watcherBottomBarLogTag: String = LiveStudioWatcherBottomBarManager::class.java.simpleName
