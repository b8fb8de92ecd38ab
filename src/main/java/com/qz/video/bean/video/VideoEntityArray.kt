package com.qz.video.bean.video

import java.io.Serializable

/** A reply of the app gateway. */
class VideoEntityArray : Serializable
