package com.talteren.network.bean

import com.talteren.network.response.UserInfoEntity
import java.io.Serializable

/** The capture account bound to the current user. */
class CaptureAccountInfoEntity : Serializable {
    var captureUserInfo: UserInfoEntity? = null
}
