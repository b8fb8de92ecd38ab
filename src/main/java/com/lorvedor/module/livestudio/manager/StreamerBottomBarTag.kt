/*
 * Tag string set to the simple class name of LiveStudioStreamerBottomBarManager.
 */
@file:JvmName("StreamerBottomBarTag")

package com.lorvedor.module.livestudio.manager

val streamerBottomBarTag: String = LiveStudioStreamerBottomBarManager::class.java.simpleName
