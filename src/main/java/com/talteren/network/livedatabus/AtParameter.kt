package com.talteren.network.livedatabus

/** Bus message: start a comment that @mentions the user [targetUserName] (shown as [name]). */
class AtParameter(private val name: String, private val targetUserName: String) {
    fun getName() = name
    fun getTargetUserName() = targetUserName
}
