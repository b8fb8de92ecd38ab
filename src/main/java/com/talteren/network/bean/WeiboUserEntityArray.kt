package com.talteren.network.bean

import java.io.Serializable

/** A list of Weibo friends. */
class WeiboUserEntityArray : Serializable
