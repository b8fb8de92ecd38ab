package com.talteren.network.bean

import java.io.Serializable

/** Whether the account has a password set (checkinitpassword / initpassword). */
class CheckPasswordEntity : Serializable {
    var passwordSet: Boolean = false
}
