package com.qz.video.bean

import java.io.Serializable

/** A reply of the app gateway. */
class MemberListEntity : Serializable
