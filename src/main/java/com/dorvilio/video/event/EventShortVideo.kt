/*
 * Carries a clip's new like state and count, which are matched to list items by clipsId.
 */
package com.dorvilio.video.event

import java.io.Serializable

data class EventShortVideo(val like: Boolean, val likeCount: Int, val clipsId: String?):Serializable
