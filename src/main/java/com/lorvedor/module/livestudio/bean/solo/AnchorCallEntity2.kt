package com.lorvedor.module.livestudio.bean.solo

import java.io.Serializable

/** A reply of the app gateway. */
class AnchorCallEntity2 : Serializable
