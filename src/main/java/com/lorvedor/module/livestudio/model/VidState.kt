package com.lorvedor.module.livestudio.model

/**
 * Idle is the initial state; FailureVid carries a list of strings.
 */
sealed class VidState {
    data class FailureVid(val list: ArrayList<String>): VidState()
    object Idle: VidState()
    object Loading: VidState()
    object Empty: VidState()
}
