/*
 * Serializable category holding only a nullable name, null by default.
 */
package com.qz.voiceroomsdk.bean

import java.io.Serializable

data class Category(var name: String? = null) : Serializable
