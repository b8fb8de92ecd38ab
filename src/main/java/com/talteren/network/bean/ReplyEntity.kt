package com.talteren.network.bean

import java.io.Serializable

/** A reply of the app gateway. */
class ReplyEntity : Serializable
