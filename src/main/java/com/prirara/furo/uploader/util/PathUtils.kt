/*
 * Strips at most one leading slash and one trailing slash from a path. The object is marked
 * deprecated.
 */
package com.prirara.furo.uploader.util

import kotlin.jvm.JvmStatic

@Deprecated("")
object PathUtils {

    /**
     * 去掉 path 开头和结尾多余的一个 "/"
     */
    @JvmStatic
    fun normalizePath(path: String?): String? {
        // Null or empty input comes back unchanged. For example, "//a/b/" becomes "/a/b", and "/"
        // becomes an empty string.
        if (path.isNullOrEmpty()) {
            return path
        }
        var resultPath = path
        if (resultPath.startsWith("/")) {
            resultPath = resultPath.replaceFirst("/", "")
        }

        if (resultPath.endsWith("/")) {
            resultPath = resultPath.substring(0, resultPath.length - 1)
        }
        return resultPath
    }
}
