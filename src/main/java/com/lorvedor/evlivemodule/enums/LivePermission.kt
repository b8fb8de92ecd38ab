package com.lorvedor.evlivemodule.enums

/*
 * 直播权限
 */

enum class LivePermission(val type: Int) {
    PUBLIC(0),               //公开
    SHARE(1),                //分享
    PRIVATE(2),              //私密
    ALL_FRIENDS(3),         //全部好友
    PART_FRIENDS(4),        //部分好友
    PART_FRIENDS_LIMIT(5),   //部分互选好友
    /**
     * type, not ordinal, is what goes out as the permission code; 6 and 11 have no entry.
     */
    PAID(7),                 //付费
    PRIVATE_CHAT(8),         //私密聊天，粉丝可见观众列表
    SPECIAL_LIVE(9),         //专属直播
    VOICE_ROOM(10),          //语音房
    CLOUD_ROOM(12),          //云麦房
    UNKNOWN(-1);             //未知

}
