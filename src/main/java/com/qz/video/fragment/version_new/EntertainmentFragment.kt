/*
 * Hosts the entertainment tab: a ViewPager2 holding a make-friends page and the live page (or the
 * live page alone), a tab indicator, a search button and a publish button. A click on the publish
 * button asks again for super-take and cycle permissions, sets which popup entries are enabled,
 * then shows the popup. Super-take permission also arrives on LiveDataBusX under
 * "super_permistion". A RankLoadCallback event from the flow event bus schedules the publish
 * guide, which is anchored on the first tab title.
 */
package com.qz.video.fragment.version_new

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.brivatix.common.util.ToastUtil
import com.gartelor.tree.databinding.FragmentEntertainmentBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.adapter.ViewPager2Adapter
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.bean.SuperTakePermessionBean
import com.talteren.network.model.CycleModel
import com.talteren.network.model.SuperTakeModel
import com.qz.video.activity.BaseHomeTabActivity
import com.qz.video.activity_new.SearchActivity
import com.qz.video.activity_new.event.RankLoadCallback
import com.qz.video.dialog.HomePublishPopup
import app.video.navigation.VideoNavigator
import com.qz.video.home.HomePageViewModel
import com.qz.video.utils.BuildChannelFlags
import com.qz.video.utils.ui.TabIndicatorBinder
import com.qz.video.view.guide.GuideHelper
import com.rockingzoo.R
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import common.view.pager.ext.configurePager
import kotlinx.coroutines.Dispatchers
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class EntertainmentFragment :
    BaseFragment<HomePageViewModel, FragmentEntertainmentBinding>() {

    /**
     * Must line up with fragments by index; initView drops the make-friend title when that page is
     * not added.
     */
    private var titleResIds: ArrayList<Int> = arrayListOf(
        R.string.make_friend,
        R.string.live,
    )

    /**
     * Filled only in initView, with MainPageFragment always last.
     */
    private val fragments = ArrayList<Fragment>()

    private lateinit var pagerAdapter: ViewPager2Adapter

    /**
     * Scoped to this fragment, so each instance gets its own model.
     */
    private val superTakeModel: SuperTakeModel by lazy {
        ViewModelProvider(this)[SuperTakeModel::class.java]
    }

    /**
     * Built on first use; the host activity must be a BaseHomeTabActivity or the cast throws a
     * ClassCastException.
     */
    private val publishPopup: HomePublishPopup by lazy {
        HomePublishPopup(requireActivity() as BaseHomeTabActivity, {
            // Publish popup entries by index
            (requireActivity() as BaseHomeTabActivity).apply {
                // Maps popup entry indices to actions (2 records a short video). An index with no
                // branch does nothing.
                when (it) {
                    0 -> startLive()
                    // The safe call skips the action when no cycle module service is loaded.
                    1 -> AutoService.loadCycleModuleService()?.publishCycle(this)
                    2 -> AutoService.load(VideoNavigator::class.java)?.startRecord(this)
                    // Goes through the audit check rather than publishing directly.
                    3 -> checkPublishPermission(this)
                    4 -> openPublishVideo()
                    5 -> openPublishVoice()
                    6 -> openPublishPhoto()
                    7 -> openPublishArticle()
                }
            }
        })
    }

    private fun scheduleGuide() {
        // Delayed by 1000 ms; showGuide checks visibility again because the fragment may be hidden
        // or paused by then.
        mBinding.magicIndicator.postDelayed({ showGuide() }, 1000)
    }

    private fun showGuide() {
        if (!isHidden && isResumed) {
            // Assumes TabIndicatorBinder installed a CommonNavigator; child 0 is the first tab
            // title.
            val commonNavigator = mBinding.magicIndicator.navigator as CommonNavigator
            val child = commonNavigator.titleContainer.getChildAt(0)
            GuideHelper.showPublishGuide(this, child, mBinding.ivPublish)
        }
    }

    /**
     * The permission requests start first, so the enabled states follow their results even though
     * the popup opens right away.
     */
    private fun onPublishClick(view: View) {
        checkSuperTrendsShow()
        observeCycle()
        publishPopup.showPopupWindow(mBinding.ivPublish)
    }

    private fun onSearchClick(view: View) {
        startActivity(Intent(requireContext(), SearchActivity::class.java))
    }

    private fun onSuperPermissionChanged(bean: SuperTakePermessionBean) {
        if (bean.getSupperTrends()) {
            publishPopup.setSuperTakeEnabled(true)
        } else {
            publishPopup.setSuperTakeEnabled(false)
        }
    }

    private fun checkPublishPermission(activity: BaseHomeTabActivity) {
        // While the last super-take post is under audit, a toast is shown in place of opening the
        // publisher.
        superTakeModel.checkSuperTakePermission {
            if (it.isAuditing()) ToastUtil.show(
                context,
                "你发布的超级说说正在审核中~"
            )
            else activity.publishSuperTake()
        }
    }

    private fun checkSuperTrendsShow() {
        superTakeModel.checkSuperTakePermission {
            if (it.getSupperTrends()) {
                publishPopup.setSuperTakeEnabled(true)
            } else {
                publishPopup.setSuperTakeEnabled(false)
            }
        }
    }

    private fun observeCycle() {
        // Activity-scoped, so the same CycleModel is shared with anything else in the activity
        // that asks for it.
        val cycleModel = ViewModelProvider(requireActivity()).get(CycleModel::class.java)
        cycleModel.loadCyclePermission()
        // Each publish click comes here; removing first keeps observers from piling up, each of
        // which would call onCycleChanged again.
        cycleModel.cyclePermission.removeObservers(this)
        cycleModel.cyclePermission.observe(this) { onCycleChanged(it) }
    }

    private fun onCycleChanged(it: Boolean) {
        if (it) {
            publishPopup.setCycleEnabled(true)
        } else {
            publishPopup.setCycleEnabled(false)
        }
    }

    /** Shows the live page again (the shell asks on a home refresh). */
    fun refreshPage() = selectMainPage()

    /**
     * Index 1 is MainPageFragment only when the make-friends page exists; with a single page it is
     * already the current one.
     */
    fun selectMainPage() {
        if (fragments.size > 1) {
            mBinding.viewPager.setCurrentItem(1)
        }
    }


    override fun bindListeners() {
        mBinding.ivPublish.setOnClickListener(::onPublishClick)
        mBinding.searchView.setOnClickListener(::onSearchClick)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        LiveDataBusX.get().with(
            "super_permistion",
            SuperTakePermessionBean::class.java
        ).observe(viewLifecycleOwner, Observer(::onSuperPermissionChanged))
    }

    override fun initView() {
        mBinding.viewPager.configurePager()
        // When true, the pages are [MakeFriendsFragment, MainPageFragment] with both titles;
        // otherwise only the live page and its title.
        if (!BuildChannelFlags.isSpecialChannel() && !TextUtils.equals("hola", "en")) {
            fragments.add(MakeFriendsFragment())
        } else {
            titleResIds = arrayListOf(R.string.live)
        }
        fragments.add(MainPageFragment())

        // childFragmentManager with this fragment's lifecycle keeps the pages nested under this
        // fragment.
        pagerAdapter = ViewPager2Adapter(childFragmentManager, lifecycle, fragments)
        mBinding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER)
        mBinding.viewPager.setAdapter(pagerAdapter)

        // Runs after the adapter is set, so titles and pages match by index.
        TabIndicatorBinder.bindIndicator(mBinding.magicIndicator, titleResIds, mBinding.viewPager)

        // Registered with this fragment as owner and Lifecycle.State.RESUMED on the immediate main
        // dispatcher; each event only schedules the guide.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                RankLoadCallback::class.java.name,
                Lifecycle.State.RESUMED,
                Dispatchers.Main.immediate,
                false
            ) { _: RankLoadCallback -> scheduleGuide() }
    }
}
