package data.live.app.event

/** A trend's like state and counts changed on a detail screen ([position] is the trend's place in its list). */
open class TrendsRefreshEvent(val position: Int, val isLiked: Boolean, val like: Int, val reply: Int, val tid: Int)
