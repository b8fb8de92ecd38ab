/*
 * Same simple class name of LiveStudioWatcherBottomBarManager, exposed through
 * WatcherBottomBarTag.
 */
@file:JvmName("WatcherBottomBarTag")

package com.lorvedor.module.livestudio.manager

val watcherBottomBarTag: String =  LiveStudioWatcherBottomBarManager::class.java.simpleName
