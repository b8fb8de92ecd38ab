package com.obtavo.datalayer_public_related.bean

/** The "mine" tab's menus: the common grid and the "more" grid. */
class PersonalListBean {
    var commonMenuList: List<PersonalListEntity>? = null
    var extendMenuList: List<PersonalListEntity>? = null
}

/** One menu of the "mine" tab: its title and icon, and where it leads (an oupai:// route or a web page). */
class PersonalListEntity {
    var title: String? = null
    var icon: String? = null
    var url: String? = null
    /** True: the url is not followed (the menu is handled by its title). */
    var redirect: Boolean? = false
    var isShare: Boolean? = false
    /** 4 = guard list. */
    var specialType: Int = 0
}
