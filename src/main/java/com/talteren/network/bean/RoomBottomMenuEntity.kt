package com.talteren.network.bean

/** The room's bottom-bar menus (server configured). */
class RoomBottomMenuEntity : java.io.Serializable {
    /** The menus of one side of the room: the action grid and the share row. */
    class Menu : java.io.Serializable {
        var menuOptions: List<MenuOption>? = null
        var shareOptions: List<MenuOption>? = null
    }

    var anchorMenu: Menu? = null
    var watcherMenu: Menu? = null
}
