package com.qz.video.bean.live_new

import java.io.Serializable

/** A reply of the app gateway. */
class SoloQuestionArrayEntity : Serializable
