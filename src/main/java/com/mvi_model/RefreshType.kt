package com.mvi_model

/** Intents of the list view models. */
sealed class RefreshType {
    object Refresh : RefreshType()
}
