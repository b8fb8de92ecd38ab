package com.brivatix.resources.file

import com.talteren.network.AppResources
import java.io.File

/** Folders of downloaded resources. */
class ResourceFileUtils private constructor() {
    /** The folder a resource zip named [name] (without extension) is unpacked into. */
    fun getResourceDir(name: String): File = AppResources.getResourceFile(name)

    companion object {
        @JvmStatic
        val instance = ResourceFileUtils()
    }
}
