package com.talteren.network.bean

/** One second-level home page of the tab configuration: its title, kind and whether it opens first. */
class FragmentEntry {
    private var title: String? = null
    private var secondMenuType: Int = 0
    private var defaultShow: Boolean = false

    fun getTitle(): String? = title

    fun setTitle(title: String?): FragmentEntry = apply { this.title = title }

    fun getSecondMenuType(): Int = secondMenuType

    fun setSecondMenuType(type: Int): FragmentEntry = apply { secondMenuType = type }

    fun isDefaultShow(): Boolean = defaultShow

    fun setDefaultShow(show: Boolean) {
        defaultShow = show
    }
}
