package com.qz.video.bean.socket

import java.io.Serializable

/** A reply of the app gateway. */
class ServerInfoEntity : Serializable
