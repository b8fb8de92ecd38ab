package com.talteren.network.bean

import java.io.Serializable

/** A page of message items. */
class NewMessageItemEntityArray : Serializable
