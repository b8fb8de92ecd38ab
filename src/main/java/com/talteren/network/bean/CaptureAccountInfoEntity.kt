package com.talteren.network.bean

import com.talteren.network.response.UserInfoEntity
import java.io.Serializable

/** The capture account bound to the current user. */
class CaptureAccountInfoEntity : Serializable {
    var captureUserInfo: UserInfoEntity? = null
    /** The user in teenager mode, and the IM channel of the capture account. */
    var userInfo: UserInfoEntity? = null
    var captureChannel: String? = null
}
