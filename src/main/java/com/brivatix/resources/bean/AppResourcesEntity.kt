/*
 * Holds the resource catalogue read from the server. Every section is nullable and starts null, so
 * readers must null-check each list, map and url before use. The class and the element types
 * defined here are Serializable, so the whole catalogue can be passed or stored as one object.
 */
package com.brivatix.resources.bean

import android.util.ArrayMap
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.entities.DBResourcesLivingThemeEntity
import com.brivatix.resources.room.entities.DBResourcesUiEntity

/** The app's resource catalogue (gifts, titles, UI art, themes...) as the server sends it. */
class AppResourcesEntity : java.io.Serializable {
    var title: MutableList<UserTitle>? = null
    var programmesIcons: MutableList<ProgramIcon>? = null
    var ui: MutableList<DBResourcesUiEntity>? = null
    var gifts: ArrayList<DBResourcesGiftEntity>? = null
    var giftMenu: ArrayMap<Int, String>? = null
    var appTheme: ArrayList<DBResourcesAppThemeEntity>? = null
    var liveThemes: ArrayList<DBResourcesLivingThemeEntity>? = null
    var commentBackgroundResourceList: MutableList<CommentBackgroundResourceEntity>? = null
    var nobleSvgaUrl: String? = null
}
