/*
 * This ViewPager2 adapter works over a fixed fragment list. The page count is the list size and
 * each position returns the fragment at that index, so list order is page order.
 */
package com.lorvedor.module.livestudio.dialog.gift

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of [PackageRecordDialog]: one fragment per record type. */
class PackageRecordAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val fragments: List<Fragment>) :
    FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount() = fragments.size
    override fun createFragment(position: Int) = fragments[position]
}
