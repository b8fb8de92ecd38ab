package com.symetec.scattered.vmodel

/** Intents of the live-room theme list. */
sealed class LivingThemeIntent {
    object LoadLivingTheme : LivingThemeIntent()
}
