package com.brivatix.resources.download.bean

/** A resource file to fetch: module [type], resource [id] (-1 for none), [fileType] and [url]. */
class PrepareDownloadFile(val type: ModuleType, val id: Int, val fileType: PrepareDownloadFileType, val url: String)
