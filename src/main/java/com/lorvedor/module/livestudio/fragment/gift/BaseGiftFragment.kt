/*
 * Splits a gift list into pages of PAGE_SIZE items, each page a grid RecyclerView inside the
 * ViewPager2, and keeps the page dots on the page shown. Each page, when bound, gets a fresh
 * adapter from createAdapter, recorded in adapterMap so subclasses can walk every built page to
 * clear or mark the selection. A tap stores the item, reports it to the listener, then calls
 * onSelected; setSelectedGift reports without calling onSelected. setGiftList works only once the
 * view exists, because the pager and the indicator come from it.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.view.PageIndicateView
import com.talteren.network.bean.PackageGift

/**
 * One gift tab: the items in pages of [PAGE_SIZE] (a grid per page in [getViewPager]), page dots, and
 * the selection reported to the [GiftEmptyListener].
 */
abstract class BaseGiftFragment<T> : Fragment() {
    private var tabId: Int? = null
    /**
     * Stays -1 until setSelectGiftId is called.
     */
    private var selectGiftId = -1
    private var giftListener: GiftEmptyListener? = null
    private var selectedGift: T? = null
    /** Adapter of each page built so far, by page index. */
    private val adapterMap = LinkedHashMap<Int, BaseQuickAdapter<T, BaseViewHolder>>()

    abstract fun getViewPager(): ViewPager2
    abstract fun getPageIndicator(): PageIndicateView
    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>
    abstract fun onClearSelected()
    abstract fun onSelected(t: T)

    fun setTabId(id: Int?) { tabId = id }
    fun getTabId(): Int? = tabId
    fun setSelectGiftId(id: Int) { selectGiftId = id }
    fun getSelectGiftId(): Int = selectGiftId
    fun setGiftListener(listener: GiftEmptyListener) { giftListener = listener }
    fun getGiftListener(): GiftEmptyListener? = giftListener
    fun getAdapterMap(): Map<Int, BaseQuickAdapter<T, BaseViewHolder>> = adapterMap
    fun getSelectedGift(): T? = selectedGift

    /** Preselection (no tap): remembered and reported. */
    fun setSelectedGift(gift: T) {
        selectedGift = gift
        giftListener?.let { report(it, gift, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Moves the page dots along as the user swipes.
        getViewPager().registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = getPageIndicator().setCurrent(position)
        })
    }

    /** Shows [list] in pages and turns to page [selectedPosition]; an empty list is reported. */
    fun setGiftList(list: List<T>, selectedPosition: Int) {
        // A list given before the view exists, or after it is gone, is ignored rather than kept
        // for later.
        if (view == null) return
        // Drops the old page adapters, so adapterMap holds only pages of the new list.
        adapterMap.clear()
        // For example, 19 gifts make pages of 8, 8 and 3.
        val pages = list.chunked(PAGE_SIZE)
        getViewPager().adapter = PagesAdapter(pages)
        getPageIndicator().setCount(pages.size)
        // An out-of-range index, such as 3 when there are three pages, leaves the pager on its
        // default page.
        if (selectedPosition in pages.indices) getViewPager().setCurrentItem(selectedPosition, false)
        if (list.isEmpty()) giftListener?.onEmpty()
    }

    private fun onItemClicked(item: T) {
        selectedGift = item
        // The listener first clears the selection of every tab, then this tab checks the item.
        giftListener?.let { report(it, item, true) }
        onSelected(item)
    }

    /**
     * Only the two types below are reported. A tapped database gift goes to onGiftItemSelected and
     * a preselected one to onGiftSelected; a package gift goes to onPackageGiftSelected either
     * way. Any other type is not reported.
     */
    private fun report(listener: GiftEmptyListener, item: T, tapped: Boolean) {
        when (item) {
            is DBResourcesGiftEntity -> if (tapped) listener.onGiftItemSelected(item) else listener.onGiftSelected(item)
            is PackageGift -> listener.onPackageGiftSelected(item)
        }
    }

    private inner class PagesAdapter(val pages: List<List<T>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val grid = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Half of PAGE_SIZE columns, so a full page of 8 is two rows of 4.
                layoutManager = GridLayoutManager(parent.context, PAGE_SIZE / 2)
            }
            return object : RecyclerView.ViewHolder(grid) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each bind makes a new adapter and replaces the one stored for that position; pages
            // never bound have no entry.
            val adapter = createAdapter()
            adapter.setList(pages[position].toMutableList())
            // Reads the item from this page's own adapter, so the index counts within the page,
            // not the whole list.
            adapter.setOnItemClickListener { _, _, index -> onItemClicked(adapter.getItem(index)) }
            adapterMap[position] = adapter
            (holder.itemView as RecyclerView).adapter = adapter
        }
    }

    companion object {
        const val PAGE_SIZE = 8
    }
}
