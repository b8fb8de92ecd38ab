package com.talteren.network.bean

import java.io.Serializable

/** A list of 1-to-1 chat offers. */
class OneToOneArrayEntity : Serializable
