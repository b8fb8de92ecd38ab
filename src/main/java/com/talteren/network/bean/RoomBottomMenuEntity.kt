package com.talteren.network.bean

/** The room's bottom-bar menus (server configured). */
class RoomBottomMenuEntity : java.io.Serializable
