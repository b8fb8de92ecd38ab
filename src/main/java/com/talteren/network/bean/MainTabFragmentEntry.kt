package com.talteren.network.bean

/** The home tab configuration: the second-level pages of the home, follow and discovery tabs. */
class MainTabFragmentEntry(
    private val homeMenu: ArrayList<FragmentEntry> = ArrayList(),
    private val followMenu: ArrayList<FragmentEntry> = ArrayList(),
    private val discoveryMenu: ArrayList<FragmentEntry> = ArrayList(),
) {
    fun getHomeMenu(): ArrayList<FragmentEntry> = homeMenu

    fun getFollowMenu(): ArrayList<FragmentEntry> = followMenu

    fun getDiscoveryMenu(): ArrayList<FragmentEntry> = discoveryMenu
}
