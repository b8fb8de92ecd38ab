package com.talteren.bridge.model

import androidx.lifecycle.ViewModel

/** Teenager-mode state of the current user. */
class TeenagerVModel : ViewModel() {
    private var teenagerMode = false

    /** Answers whether teenager mode is on. */
    fun checkTeenagerMode(callback: (Boolean) -> Unit) {
        callback(teenagerMode)
    }
}
