package com.brivatix.resources.download.bean

/** How a downloaded file is kept: ZIP is unpacked into its resource folder. */
enum class PrepareDownloadFileType {
    ZIP
}
