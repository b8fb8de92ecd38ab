package com.talteren.network.bean.social

import java.io.Serializable

/** A reply of the app gateway. */
class FollowersFansEntityArray : Serializable
