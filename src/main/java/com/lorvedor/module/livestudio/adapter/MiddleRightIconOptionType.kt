/*
 * Lists the kinds of option LiveRoomMiddleRightOptionAdapter chooses a bind path for.
 */
package com.lorvedor.module.livestudio.adapter

/**
 * 选项类型
 */
enum class MiddleRightIconOptionType {
    TYPE_GRAB_SEAT,
    TYPE_LIVE_SOLO,
    TYPE_MIC_LINK,
    TYPE_PK,
    TYPE_FIRST_RECHARGE,
    TYPE_IMAGE,
    TYPE_RED_PACKAGE,
    TYPE_EXCLUSIVE_CAR
}
