package com.brivatix.resources.storage

import com.talteren.network.AppResources
import java.io.File

/** Where downloaded resources are unpacked. */
object ResourceFileHelper {
    /** The folder of the live-room theme unpacked from the zip named [name]. */
    @JvmStatic
    fun getThemeDir(name: String): File = AppResources.getResourceFile("living_theme" + File.separator + name)
}
