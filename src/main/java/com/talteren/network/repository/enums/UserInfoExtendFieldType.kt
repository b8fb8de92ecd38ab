package com.talteren.network.repository.enums

/** Value of the "extendField" parameter of app/user/userInfo. */
enum class UserInfoExtendFieldType(val field: String) {
    PERSONAL("personal")
}
