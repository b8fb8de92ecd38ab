package com.talteren.network.bean

import java.io.Serializable

/** The remark names the user gave to others. */
class UserRemarks : Serializable
