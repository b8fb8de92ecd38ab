package com.talteren.network.repository

/**
 * Live-video queries of the live module. The server call listing the lives that stopped since a
 * time is not visible in this code base; until it is served no stopped video is reported.
 */
object VideoRepository {
    suspend fun getStoppedVids(time: Long): ArrayList<String> = ArrayList()
}
