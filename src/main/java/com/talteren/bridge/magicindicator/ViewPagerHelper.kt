/*
 * bind registers one ViewPager2 callback that passes each page event, arguments unchanged, to the
 * MagicIndicator's matching method.
 */
package com.talteren.bridge.magicindicator

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/** Binds a MagicIndicator to a ViewPager2: the indicator follows the pager's page events. */
class ViewPagerHelper {
    companion object {
        @JvmStatic
        fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
            // Each call adds a new callback that nothing here removes, so binding the same pair
            // twice forwards every event twice.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    magicIndicator.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    magicIndicator.onPageScrollStateChanged(state)
                }
            })
        }
    }
}
