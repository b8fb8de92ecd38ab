package com.qz.video.bean.solo

import java.io.Serializable

/** A reply of the app gateway. */
class OssConfigBean : Serializable
