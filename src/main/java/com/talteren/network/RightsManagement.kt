package com.talteren.network

/**
 * Roles a user can hold. Their ordinals follow declaration order.
 */
enum class RightsManagement {

    /**
     * 平台管理员
     */
    PLATFORM_MANAGER,

    /**
     * 公会长
     */
    GUILD_ADMIN,

    /**
     * 连麦嘉宾
     */
    WHEAT_HOST,

    /**
     * 主播
     */
    HOST,

    /**
     * 普通用户
     */
    ORDINARY_USER,

    /**
     * 房管
     */
    MANAGER
}
