/*
 * Displays one cycle's home page: a collapsing header with cover, title and description, a notice
 * banner, and two tabs of product fragments. start() passes the cycle id in the "cycleId" extra,
 * and initView reads it. loadData then asks CycleModel for the notice and the cycle info. When the
 * info arrives, the observer rebuilds both CycleProductFragment pages, the pager adapter and the
 * tab strip, then fills the header. The refresh and grid-mode handlers reach the pages through the
 * shared fragments list.
 */
package com.dorvilio.cycle.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.brivatix.ui.layout_dsl.dp
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.adapter.ViewPager2Adapter
import com.talteren.bridge.magicindicator.QzIndigator
import com.talteren.bridge.magicindicator.ViewPagerHelper
import com.talteren.network.bean.cycle.CycleEntity
import com.talteren.network.model.CycleModel
import com.talteren.network.util.GridUtils
import com.gyf.immersionbar.ImmersionBar
import com.dorvilio.cycle.dialog.CycleNoticeDialog
import com.dorvilio.cycle.dialog.CycleSecurityDialog
import com.dorvilio.cycle.fragment.CycleProductFragment
import com.obtavo.cycle.R
import com.obtavo.cycle.databinding.ActivityCycleHomeBinding

import common.base.ui.image.loader.ImageLoader2

import kotlin.math.abs

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class CycleHomeActivity : BaseActivity<CycleModel, ActivityCycleHomeBinding>() {

    companion object {
        /**
         * A caller that skips this and omits the extra leaves cycleId at 0 in initView.
         */
        fun start(activity: Activity, cycleId: Int) {
            activity.startActivity(
                Intent(activity, CycleHomeActivity::class.java).putExtra("cycleId", cycleId)
            )
        }
    }

    private var pagerAdapter: ViewPager2Adapter? = null
    /**
     * Builds the tab strip from tabTitles and binds it to viewPager. It is called from the
     * cycle-info observer after the pager adapter is set, so each new emission assigns a fresh
     * navigator. getCount returns tabTitles.size (2), which must match the two fragments the
     * observer adds, or a tab points at a missing page.
     */
    private fun initTabs() {
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                return QzIndigator(context!!)
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val pagerTitleView = SimplePagerTitleView(context)
                pagerTitleView.normalColor = ContextCompat.getColor(mContext, R.color.color_6)
                pagerTitleView.selectedColor = ContextCompat.getColor(mContext, R.color.black)
                pagerTitleView.setText(tabTitles[index])
                pagerTitleView.textSize = 15f
                pagerTitleView.setTypeface(null, Typeface.NORMAL)
                pagerTitleView.setOnClickListener { mBinding.viewPager.setCurrentItem(index, true) }
                return pagerTitleView
            }
        }

        mBinding.magicIndicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.setPadding(0, 0, 0, 0)
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
    }

    private var cycle: CycleEntity? = null
    private var cycleId = 0
    private val tabTitles = arrayOf(R.string.cycle_refresh, R.string.cycle_home_hot)
    /**
     * Only the cycle-info observer fills this, so it stays empty until the first response. The
     * refresh and mode handlers cast every entry to CycleProductFragment.
     */
    private val fragments = arrayListOf<Fragment>()
    override fun createObserver() {
        mViewModel.getCycleInfo().observe(this) {
            cycle = it
            // Cleared before re-adding, so a repeat emission, such as the reload after publishing,
            // gives exactly two pages and not four.
            fragments.clear()
            // Both pages get the same cycle id, and the !! throws if the response has no id.
            fragments += CycleProductFragment.newInstance(2, cycle?.id!!)
            fragments += CycleProductFragment.newInstance(3, cycle?.id!!)
            pagerAdapter = ViewPager2Adapter(supportFragmentManager, lifecycle, fragments)
            mBinding.viewPager.overScrollMode = ViewPager2.OVER_SCROLL_NEVER
            mBinding.viewPager.adapter = pagerAdapter
            initTabs()
            ImageLoader2.loadBlur(mContext, cycle?.coverUrl, mBinding.header.ivBg, 20)
            ImageLoader2.loadRound(mBinding.header.ivCycle, 10.dp(), cycle?.coverUrl!!)
            mBinding.tvTitle.text = cycle?.title
            mBinding.header.tvHeaderTitle.text = cycle?.title
            mBinding.header.tvHeaderDesc.text = cycle?.description
            // A null statistics or productCount is printed as the text null by the string
            // template.
            mBinding.header.tvHeaderNum.text = "${resources.getString(R.string.cycle_count)}：${cycle?.statistics?.productCount}"
            mBinding.tvNotice.text = resources.getString(R.string.cycle_notice_tip, cycle?.title)
        }
        mViewModel.getNotice().observe(this) {
            if (!it.isNullOrEmpty()) {
                mBinding.llNotice.visibility = View.VISIBLE
            } else {
                mBinding.llNotice.visibility = View.GONE
            }
            notice = it

        }
        mViewModel.publishCheckResult.observe(this) {
            if (it) {
                // On success, opens the publish screen and reloads the notice and cycle info once
                // it returns. Otherwise, shows the security dialog.
                mResultLauncher.launch(CyclePublishActivity::class) {
                    loadData()
                }
            } else {
                CycleSecurityDialog().showDialog()
            }
        }

    }

    override fun loadData() {
        mViewModel.loadNotice()
        mViewModel.loadCycleInfo(cycleId)
    }

    override fun bindListeners() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivPublish.setOnClickListener { mViewModel.checkPublish() }
        // 折叠超过 60% 时在标题栏显示标题，隐藏头部信息
        mBinding.appBar.addOnOffsetChangedListener { layout, i ->
            if (abs(i * 1f) / layout.totalScrollRange >= 0.6) {
                mBinding.tvTitle.visibility = View.VISIBLE
                mBinding.header.headerGroup.visibility = View.GONE
            } else {
                mBinding.tvTitle.visibility = View.GONE
                mBinding.header.headerGroup.visibility = View.VISIBLE

            }
        }
        mBinding.llNotice.setOnClickListener {
            CycleNoticeDialog(notice).showDialog()
        }
        mBinding.refreshView.setOnRefreshListener {
            try {
                (fragments[mBinding.viewPager.currentItem] as CycleProductFragment).refresh()
                mBinding.refreshView.finishRefresh(1000)
            } catch (e: Exception) {
                mBinding.refreshView.finishRefresh()
            }

        }
        mBinding.ivMode.setOnClickListener {
            gridMode = !gridMode
            // Stores the choice under the same key initView reads, so the next initView starts in
            // this mode.
            GridUtils.setGridMode("cycle_product_grid", gridMode)
            for (fragment in fragments) {
                (fragment as CycleProductFragment).setGridMode(gridMode)
            }
            // The icon shows the mode a tap would switch to, so grid mode shows the list icon.
            if (gridMode) {
                mBinding.ivMode.setImageResource(R.drawable.ic_mode_list)
            } else {
                mBinding.ivMode.setImageResource(R.drawable.ic_mode_grid)
            }
        }
    }

    private var notice = ""
    private var gridMode = true
    override fun initView() {
        cycleId = intent.getIntExtra("cycleId", 0)
        gridMode = GridUtils.isGridMode("cycle_product_grid", true)
        if (gridMode) {
            mBinding.ivMode.setImageResource(R.drawable.ic_mode_list)
        } else {
            mBinding.ivMode.setImageResource(R.drawable.ic_mode_grid)
        }

    }

    override fun setStatusBar() {
        // Sets light status-bar icons over a transparent bar, and fitsSystemWindows(false) lets
        // the header image draw beneath it.
        ImmersionBar.with(this).statusBarDarkFont(false)
            .statusBarColor(R.color.transparent)
            .fitsSystemWindows(false)
            .init()
    }

}
