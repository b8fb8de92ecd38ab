package com.qz.rtcliveboardmodule.bean

import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter

/** One page of the room pager: a room and how it is shown. */
data class LiveScrollBean(val vid: String, val mStudioType: ScrollableLiveStudioAdapter.StudioType)
