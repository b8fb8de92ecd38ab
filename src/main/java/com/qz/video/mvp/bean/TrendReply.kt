package com.qz.video.mvp.bean

import java.io.Serializable

/** A reply of the app gateway. */
class TrendReply : Serializable
