package com.talteren.network.bean

import java.io.Serializable

/** A page of followed users. */
class AttentionEntityArray : Serializable
