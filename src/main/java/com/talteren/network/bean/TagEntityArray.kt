package com.talteren.network.bean

import java.io.Serializable

/** A list of tags. */
class TagEntityArray : Serializable
