package com.talteren.network.bean

import java.io.Serializable

/** Result of the user's identity certification. */
class UserCertificationResultEntity : Serializable
