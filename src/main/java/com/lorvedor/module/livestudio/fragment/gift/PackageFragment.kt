/*
 * Shows the gifts the user owns, read from the server, through the paging of BaseGiftFragment.
 * packages is this fragment's own copy: refreshPackage replaces it, updateGift edits counts in it,
 * and both then call showPackages. showPackages drops items with no count left and hands the rest
 * to setGiftList on the first page. Selection is shown by setting each item's check flag in every
 * built page adapter and redrawing that page.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.api.GiftApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.databinding.FragmentGiftBinding
import com.lorvedor.module.livestudio.view.GiftItemView
import com.lorvedor.module.livestudio.view.PageIndicateView
import com.talteren.network.bean.PackageGift

/** The package (backpack / anchor's store) tab: the gifts the user owns, with their counts. */
class PackageFragment(val scrollListener: (Int) -> Unit) : BaseGiftFragment<PackageGift>() {
    private lateinit var binding: FragmentGiftBinding
    private val packages = ArrayList<PackageGift>()

    override fun getViewPager(): ViewPager2 = binding.viewPager2
    override fun getPageIndicator(): PageIndicateView = binding.pageIndicateView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt gives 0 for a missing key, so the tab id is 0, not null, when arguments
        // exist without it.
        setTabId(arguments?.getInt("ARG_TAB_ID"))
        // Falls back to -1 when there are no arguments or no id.
        setSelectGiftId(arguments?.getInt("ARG_SELECT_GIFT_ID", -1) ?: -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; binding must be set here, before getViewPager or
        // getPageIndicator is called.
        binding = FragmentGiftBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshPackage()
    }

    /** Reads the package from the server (app/package/list) and shows the items with a count left. */
    fun refreshPackage() {
        // On failure the current packages are shown again, so an error keeps the old list instead
        // of clearing it.
        GiftApi.packageList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            packages.clear()
            packages.addAll(it)
            showPackages()
        }, { showPackages() })
    }

    private fun showPackages() {
        // Runs on every show, so an item whose count reaches 0 or below stays out until the next
        // server read.
        packages.removeAll { it.number <= 0 }
        // Always reopens on the first page, even after updateGift changed a gift shown on page 2.
        setGiftList(ArrayList(packages), 0)
    }

    /** Sets the owned count of gift [giftId] to [num]; at 0 it leaves the list. */
    fun updateGift(giftId: Int, num: Int) {
        // Updates every entry with that tool id; for example, updateGift(5, 0) removes gift 5 in
        // showPackages, while an unknown id changes nothing but still rebuilds the pages.
        packages.filter { it.tool_id == giftId }.forEach { it.number = num }
        showPackages()
    }

    override fun onClearSelected() {
        getAdapterMap().values.forEach { adapter ->
            adapter.data.forEach { it.check = false }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onSelected(t: PackageGift) {
        getAdapterMap().values.forEach { adapter ->
            adapter.data.forEach { it.check = it.tool_id == t.tool_id }
            adapter.notifyDataSetChanged()
        }
    }

    override fun createAdapter(): BaseQuickAdapter<PackageGift, BaseViewHolder> =
        object : BaseQuickAdapter<PackageGift, BaseViewHolder>(LiveStudioLayouts.live_studio_gift_item, null) {
            override fun convert(holder: BaseViewHolder, item: PackageGift) {
                // Looks the item view up by id and does nothing if the layout lacks it.
                holder.getViewOrNull<GiftItemView>(LiveStudioIds.gift_item_view)?.bindPackage(item)
            }
        }

    companion object {
        @JvmStatic
        fun factory(position: Int, tabId: Int, isAnchor: Boolean, fansGroupId: String?, selectGiftId: Int?, scrollListener: (Int) -> Unit) =
            PackageFragment(scrollListener).apply {
                arguments = Bundle().apply {
                    putInt("ARG_POSITION", position)
                    putInt("ARG_TAB_ID", tabId)
                    putBoolean("ARG_IS_ANCHOR", isAnchor)
                    putString("ARG_FANS_GROUP_ID", fansGroupId)
                    if (selectGiftId != null) putInt("ARG_SELECT_GIFT_ID", selectGiftId)
                }
            }
    }
}
