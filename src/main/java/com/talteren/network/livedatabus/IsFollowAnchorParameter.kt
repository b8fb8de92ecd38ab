package com.talteren.network.livedatabus

/** Bus message: the current user now follows ([isFollow]) the anchor [anchorName] or not. */
class IsFollowAnchorParameter(val anchorName: String?, val isFollow: Boolean)
