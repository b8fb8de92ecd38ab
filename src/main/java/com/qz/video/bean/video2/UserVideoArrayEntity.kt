package com.qz.video.bean.video2

import java.io.Serializable

/** A reply of the app gateway. */
class UserVideoArrayEntity : Serializable
