package com.lorvedor.module.livestudio.bean.solo

import java.io.Serializable

/** A reply of the app gateway. */
class UserCallEntity2 : Serializable
