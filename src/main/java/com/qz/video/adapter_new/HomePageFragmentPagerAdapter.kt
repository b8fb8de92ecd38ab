/*
 * Keeps the home tab's menu entries in three structures: the entries, one id per entry, and a map
 * from id to the page made for it. ViewPager2's FragmentStateAdapter matches pages to entries
 * through getItemId and containsItem, so an id must follow its entry through every add and remove.
 * setMenus replaces all entries with fresh ids, which makes every page be made again. addMenu and
 * remove shift only the ids around the changed position. createFragment picks the page class from
 * the entry's menu type and records the page so getFragment can return it later.
 */
package com.qz.video.adapter_new

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.qz.video.fragment.TabAssetsRankFragment
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.bean.FragmentEntry
import com.talteren.network.bean.SecondMenuType

/**
 * The second-level pages of a home tab, one per menu entry, each made for its SecondMenuType.
 * Entries keep stable ids, so adding or removing one keeps the other pages.
 */
class HomePageFragmentPagerAdapter(private val host: Fragment) : FragmentStateAdapter(host) {
    private val menus = ArrayList<FragmentEntry>()
    private val ids = ArrayList<Long>()
    private val pages = HashMap<Long, Fragment>()
    /**
     * Only grows, so an id is never given twice, even after its entry is removed.
     */
    private var nextId = 0L

    fun setMenus(list: List<FragmentEntry>) {
        menus.clear()
        ids.clear()
        // Every entry gets a new id; none of the old ids is contained any more, so the pager drops
        // all old pages.
        list.forEach { menus.add(it); ids.add(nextId++) }
        notifyDataSetChanged()
    }

    fun getTitles(): List<String> = menus.map { it.getTitle() ?: "" }

    fun getMenuCount(): Int = menus.size

    fun getItemSize(): Int = menus.size

    fun getEntry(position: Int): FragmentEntry? = menus.getOrNull(position)

    /**
     * Returns the first match, or -1 when no entry has this type.
     */
    fun indexOfMenu(type: SecondMenuType): Int = menus.indexOfFirst { it.getSecondMenuType() == type.type }

    fun indexOfMenuType(type: SecondMenuType): Int = indexOfMenu(type)

    fun hasMenu(type: SecondMenuType): Boolean = indexOfMenu(type) >= 0

    fun isMenuAt(position: Int, type: SecondMenuType): Boolean = getEntry(position)?.getSecondMenuType() == type.type

    fun isMenuType(position: Int, type: SecondMenuType): Boolean = isMenuAt(position, type)

    fun addMenu(type: SecondMenuType, title: String, index: Int) {
        // Out-of-range indexes are clamped: -1 inserts first, and 99 with three entries appends at
        // 3.
        val at = index.coerceIn(0, menus.size)
        menus.add(at, FragmentEntry().setTitle(title).setSecondMenuType(type.type))
        ids.add(at, nextId++)
        notifyItemInserted(at)
    }

    fun remove(index: Int) {
        if (index !in menus.indices) return
        menus.removeAt(index)
        // The id leaves together with its entry, and its recorded page is forgotten. Example: ids
        // [0, 1, 2] with remove(1) give [0, 2], and a later addMenu at 1 gives [0, 3, 2], so the
        // page with id 2 is kept and only id 3 gets a new page.
        pages.remove(ids.removeAt(index))
        notifyItemRemoved(index)
    }

    /**
     * Null for a position out of range or one whose page the pager has not made yet.
     */
    fun getFragment(position: Int): Fragment? = ids.getOrNull(position)?.let { pages[it] }

    fun getFragmentAt(position: Int): Fragment? = getFragment(position)

    override fun getItemCount(): Int = menus.size

    override fun getItemId(position: Int): Long = ids[position]

    override fun containsItem(itemId: Long): Boolean = ids.contains(itemId)

    override fun createFragment(position: Int): Fragment =
        pageFor(SecondMenuType.of(menus[position].getSecondMenuType())).also { pages[ids[position]] = it }

    /**
     * For CYCLE the page comes from the cycle module's service when that yields one. If it does
     * not, or the menu type is unknown (null), the RECOMMEND class is used, since CYCLE has no
     * entry in PAGES.
     */
    private fun pageFor(type: SecondMenuType?): Fragment {
        if (type == SecondMenuType.CYCLE) {
            AutoService.loadCycleModuleService()?.getCycleFragment()?.let { return it }
        }
        val className = PAGES[type] ?: PAGES.getValue(SecondMenuType.RECOMMEND)
        // Pages are made by class name through the fragment factory; a page class that is not part
        // of this build gives an empty page.
        return try {
            host.childFragmentManager.fragmentFactory.instantiate(host.requireContext().classLoader, className)
        } catch (e: Fragment.InstantiationException) {
            Fragment()
        }
    }

    companion object {
        private const val PAGE_PACKAGE = "com.qz.video.fragment.version_new."
        private val PAGES = mapOf(
            SecondMenuType.ATTENTION to PAGE_PACKAGE + "FollowFragment",
            SecondMenuType.HOT to PAGE_PACKAGE + "HotVideoFragment",
            SecondMenuType.RECOMMEND to PAGE_PACKAGE + "VideoRecommendFragment",
            SecondMenuType.ATTENTION_PRIVATE to PAGE_PACKAGE + "TabFollowPrivateChatFragment",
            SecondMenuType.PRIVATE to "com.qz.video.activity_new.fragment.NewPrivateChatFragmet",
            SecondMenuType.RANK to TabAssetsRankFragment::class.java.name,
            SecondMenuType.QUALITY_VIDEO to PAGE_PACKAGE + "PlayBackQualityVideoListFragment",
            SecondMenuType.SHORT_VIDEO to "com.dorvilio.video.fragment.YZBShortVideoFragment",
            SecondMenuType.VOICE_ROOM to "com.qz.rtcliveboardmodule.fragment.VoiceRoomListFragment",
            SecondMenuType.NOTICE to PAGE_PACKAGE + "MainNoticeFragment",
            SecondMenuType.CHANNEL to "com.qz.video.fragment.TabChannelFragment",
        )
    }
}
