package com.lorvedor.module.livestudio.bean.activity.game

/** A game/activity offered in a live room: [type] 1 or 2 opens [gameUrl] at [ratioWidth]:[ratioHeight]. */
class GameInPlayerEntity(
    var type: Int = 0,
    var gameUrl: String? = null,
    var iconUrl: String? = null,
    var ratioWidth: Int = 0,
    var ratioHeight: Int = 0
) : java.io.Serializable
