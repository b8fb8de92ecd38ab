package com.qz.video.bean.guard

import java.io.Serializable

/** A reply of the app gateway. */
class GuardImageInfo : Serializable
