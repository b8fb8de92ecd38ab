package com.lorvedor.module.livestudio.bean.message

/** A topic a live can be filed under. */
class TopicTitle(var title: String? = null)
