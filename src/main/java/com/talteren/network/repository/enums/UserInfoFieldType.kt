package com.talteren.network.repository.enums

/** Value of the "field" parameter of app/user/userInfo. */
enum class UserInfoFieldType(val field: String) {
    ALL("all")
}
