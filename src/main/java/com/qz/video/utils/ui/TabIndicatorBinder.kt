/*
 * Builds a tab strip for a ViewPager2 on a MagicIndicator: a CommonNavigator whose adapter creates
 * one scaling title view per string resource id plus a rounded pill indicator, then ties indicator
 * and pager together with ViewPagerHelper. Tapping a title moves the pager, and pager scrolling
 * drives the indicator back through that binding. TabIndicatorBinder offers the same call as a
 * plain function.
 */
package com.qz.video.utils.ui

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.brivatix.ui.layout_dsl.dp
import com.talteren.bridge.magicindicator.QzIndigator
import com.talteren.bridge.magicindicator.ScaleTransitionPagerTitleView
import com.talteren.bridge.magicindicator.ViewPagerHelper
import com.rockingzoo.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * titles holds string resource ids, handed to setText; the list's size is the tab count.
 */
fun MagicIndicator.bindIndicator(
    titles: List<Int>,
    viewPager: ViewPager2,
) {

    val context = getContext()
    val commonNavigator = CommonNavigator(context)
    val adapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {

            val indicator = QzIndigator(context)
            indicator.setMode(5)

            // Width, height and X offset go through dp(), while the corner radius 30f and Y offset
            // 0f are passed as raw values.
            indicator.setLineWidth(45.dp())
            // 设置指示器的高度
            indicator.setLineHeight(30.dp())
            // 设置指示器的圆角
            indicator.setRoundRadius(30f)
            // 设置指示器的水平方向偏移量
            indicator.setXOffset(5.dp())
            // 设置指示器的竖直方向偏移量。
            indicator.setYOffset(0f)
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
            // 7 dp of horizontal padding on each side, converted to pixels by UIUtil.
            val pdLeft = UIUtil.dip2px(context, 7.0)
            scaleTransitionPagerTitleView.setPadding(pdLeft, 0, pdLeft, 0)
            scaleTransitionPagerTitleView.setNormalColor(
                ContextCompat.getColor(
                    this@bindIndicator.context,
                    R.color.color_6
                )
            )
            scaleTransitionPagerTitleView.setSelectedColor(
                ContextCompat.getColor(
                    this@bindIndicator.context,
                    R.color.black,
                )
            )
            scaleTransitionPagerTitleView.setText(titles[index])
            scaleTransitionPagerTitleView.setTextSize(18f)
            scaleTransitionPagerTitleView.setTypeface(null, Typeface.NORMAL)
            // A tap smooth-scrolls the pager to this tab; the title's selected state then follows
            // through the ViewPagerHelper binding.
            scaleTransitionPagerTitleView.setOnClickListener { v ->
                viewPager.setCurrentItem(index, true)
            }
            return scaleTransitionPagerTitleView
        }
    }
    commonNavigator.setAdapter(adapter)
    setNavigator(commonNavigator)

    var titleContainer = commonNavigator.getTitleContainer() // must after setNavigator
    // Removes the container's padding so the first and last titles sit at the strip's edges.
    titleContainer.setPadding(0, 0, 0, 0)
    // Bound last, once the navigator is attached, so pager page changes update the indicator.
    ViewPagerHelper.bind(this, viewPager)
}

/** The same binding called as TabIndicatorBinder.bindIndicator(indicator, titles, pager). */
object TabIndicatorBinder {
    /**
     * Forwards straight to the extension, so both entry points build the same strip.
     */
    fun bindIndicator(magicIndicator: MagicIndicator, titles: List<Int>, viewPager: ViewPager2) =
        magicIndicator.bindIndicator(titles, viewPager)
}
