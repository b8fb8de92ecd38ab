package com.lorvedor.module.livestudio.model

/**
 * Idle is the initial state; Loaded carries the vids of lives that stopped.
 */
sealed class VidState {
    data class Loaded(val list: ArrayList<String>): VidState()
    object Idle: VidState()
    object Loading: VidState()
    object Empty: VidState()
}
