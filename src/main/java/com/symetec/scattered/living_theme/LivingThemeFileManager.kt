/*
 * Finds files for a living theme on local storage. findThemeDir maps a theme id to a directory
 * named after its resource URL's file name without extension. findFileByPosition then picks a file
 * in that directory whose name contains the position's name, and findFilePath returns that file's
 * absolute path.
 */
package com.symetec.scattered.living_theme

import com.brivatix.common.util.LogUtil
import com.brivatix.resources.storage.ResourceFileHelper
import com.talteren.network.AppResources

import java.io.File

object LivingThemeFileManager {
    private fun findThemeDir(themeId: Int): File? {
        var finalName: String? = null
        // Scans the whole list without stopping, so if several entries share the id, the last one
        // with a non-null URL wins.
        AppResources.instance.getLiveThemes().forEach {
            if (it.id == themeId) {
                val url = it.resourceUrl
                if (url != null) {
                    // For example, a URL ending in "/spring.zip" gives "spring".
                    val urlName = File(url).nameWithoutExtension
                    finalName = urlName
                }
            }
        }
        LogUtil.d("LivingThemeFileManager", "themeId=$themeId finalName=${finalName}")
        return finalName?.let {
            ResourceFileHelper.getThemeDir(it)
        }
    }

    fun findFileByPosition(themeId: Int, position: LivingThemPosition): File? {
        // Id 0 is treated as no theme.
        if (themeId == 0) return null
        val dir = findThemeDir(themeId) ?: return null
        // listFiles order is unspecified, so if several names contain the position name, which
        // file is returned is not fixed.
        dir.listFiles()?.forEach {
            LogUtil.d(
                "LivingThemeFileManager",
                "themeId=${themeId} name=${it.name}  position= ${position.name}"
            )
            if (it.name.contains(position.name)) {
                return it
            }
        }
        return null
    }

    fun findFilePath(themeId: Int, position: LivingThemPosition): String? {
        val file = findFileByPosition(themeId, position) ?: return null
        return file.absolutePath
    }
}
