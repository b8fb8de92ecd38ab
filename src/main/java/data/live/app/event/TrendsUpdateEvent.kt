package data.live.app.event

/** A trend's like state and counts as left by the image viewer. */
class TrendsUpdateEvent(position: Int, liked: Boolean, likes: Int, comments: Int, tid: Int) :
    TrendsRefreshEvent(position, liked, likes, comments, tid)
