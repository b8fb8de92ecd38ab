package com.symetec.scattered.living_theme

/** The places of a live room a theme has art for; a theme file is found by the name it contains. */
enum class LivingThemPosition {
    living_theme_anchor_progress
}
