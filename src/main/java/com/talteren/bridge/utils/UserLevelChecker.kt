/*
 * Checks whether the current user's level meets one of two thresholds, chosen by whether the app
 * module service reports being online.
 */
package com.talteren.bridge.utils

import com.brivatix.common.util.NumberUtils
import com.talteren.bridge.auto_service.AutoService

object UserLevelChecker {

    fun checkUserLevel(levelOnline: Int, levelOffline: Int): Boolean {
        val currentLevel = NumberUtils.toInt(AppLocalConfig.getUserInfo()?.userLevel)
        // When the service is missing or not online, the offline threshold applies.
        return if (AutoService.loadAppModuleService()?.isOnline() == true) {
            currentLevel >= levelOnline
        } else {
            currentLevel >= levelOffline
        }
    }
}
