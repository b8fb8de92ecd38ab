package com.brivatix.commen.util

/** The whole number in this text, or 0 when it is none. */
fun String?.toSafeInt(): Int = this?.trim()?.toIntOrNull() ?: 0
