package com.talteren.network.bean

import java.io.Serializable

/** A list of users. */
class UserEntityArray : Serializable
