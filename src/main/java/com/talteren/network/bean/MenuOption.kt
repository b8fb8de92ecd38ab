package com.talteren.network.bean

/**
 * One entry of a room menu: [menuType] names the action (1 private letters, 2 red packet, 10 share,
 * 12 mute, 22 copy link, ...), [showType] 1 opens a web page full screen.
 */
class MenuOption : java.io.Serializable {
    var menuType: Int = 0
    var name: String? = null
    var icon: String? = null
    var url: String? = null
    var showType: Int = 0
    var isChecked: Boolean = false
    var isShowRedPoint: Boolean = false
}
