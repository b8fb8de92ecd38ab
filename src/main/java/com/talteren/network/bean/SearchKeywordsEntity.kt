package com.talteren.network.bean

import java.io.Serializable

/** Recommended search keywords (getkeywordrecommend). */
class SearchKeywordsEntity(var keywords: List<String>? = null) : Serializable
