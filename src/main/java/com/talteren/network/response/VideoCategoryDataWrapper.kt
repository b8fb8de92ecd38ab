package com.talteren.network.response

/** The topic row of a home list (one list item holding all topics). */
class VideoCategoryDataWrapper(val topics: List<TopicEntity>)
