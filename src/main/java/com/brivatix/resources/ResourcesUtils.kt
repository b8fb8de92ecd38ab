package com.brivatix.resources

/** Start-up work of the downloadable resources (their catalogue call is not visible in this code base). */
object ResourcesUtils {
    @JvmStatic
    fun preloadResources() {}
}
