package com.talteren.network.repository

import com.qz.video.api.HomeListApi
import com.talteren.network.response.TopicEntity
import io.reactivex.Observable

/** The video topics of the topic grid. */
object TopicRepository {
    fun getTopicList(): Observable<List<TopicEntity>> = HomeListApi.topics()
}
