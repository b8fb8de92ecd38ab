package com.qz.video.bean.solo2

import java.io.Serializable

/** A reply of the app gateway. */
class SoloInfoEntity : Serializable
