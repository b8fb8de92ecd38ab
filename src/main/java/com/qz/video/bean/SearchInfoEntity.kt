package com.qz.video.bean

import com.qz.video.bean.search.SearchUserEntity
import com.qz.video.bean.search.SearchVideoEntity
import java.io.Serializable

/** Answer of app/search/info: matching users, living rooms and videos. */
class SearchInfoEntity(
    var users: List<SearchUserEntity>? = null,
    var lives: List<SearchVideoEntity>? = null,
    var videos: List<SearchVideoEntity>? = null,
) : Serializable
