package com.qz.video.bean.user

import java.io.Serializable

/** A reply of the app gateway. */
class InviteCodeEntity : Serializable
