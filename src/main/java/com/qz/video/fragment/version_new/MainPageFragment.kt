package com.qz.video.fragment.version_new

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.brivatix.common.util.LogUtil
import com.brivatix.ui.layout_dsl.dpToPx
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.FragmentEntry
import com.talteren.network.bean.SecondMenuType
import com.qz.video.app.YZBApplication
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.dialog.HomeOpenVipDialog
import com.qz.video.utils.BuildChannelFlags
import com.rockingzoo.R
import com.obtavo.app_base.lifecycle.LiveDataBusX
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home tab pager. Its tab set is rebuilt when EventBusMessage 31 arrives, and it jumps to the HOT
 * tab on message 32.
 */
class MainPageFragment : BaseMainFragment() {
    private var privateEnabled = false
    private var vipDialogReady = false
    private var defaultTabIndex = 2

    private fun hasPrivateMenu(): Boolean {
        return pagerAdapter.hasMenu(SecondMenuType.PRIVATE)
    }

    private fun indexOfPrivateMenu(): Int {
        return pagerAdapter.indexOfMenu(SecondMenuType.PRIVATE)
    }

    /**
     * Shown only once armed, and only while a HOT or RECOMMEND tab is current in an English build
     * with a non-empty BV URL. Exceptions are printed and swallowed so onStart always finishes.
     */
    private fun showVipDialogIfNeeded() {
        if (!vipDialogReady) return
        try {
            val isHots = pagerAdapter.isMenuAt(mViewPager.currentItem, SecondMenuType.HOT) ||
                    pagerAdapter.isMenuAt(mViewPager.currentItem, SecondMenuType.RECOMMEND)
            if (isHots && BuildChannelFlags.isEnglishBuild() &&
                !TextUtils.isEmpty(AppConfig.getBvUrl()) &&
                AppLocalConfig.shouldShowVipGuideDialog()
            ) {
                val homeOpenVipDialog = HomeOpenVipDialog()
                homeOpenVipDialog.show(childFragmentManager, HomeOpenVipDialog::class.java.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun enableVipDialog() {
        vipDialogReady = true
    }

    private fun hasPrivateOrAttentionMenu(): Boolean {
        return pagerAdapter.hasMenu(SecondMenuType.PRIVATE) || pagerAdapter.hasMenu(SecondMenuType.ATTENTION_PRIVATE)
    }

    fun showGoVipDialog() {
        "goVipDialog  ${pagerAdapter.getEntry(mViewPager.currentItem)?.getSecondMenuType()}"
        // Unlike the onStart check, this is tied to the quality-video tab and also requires an
        // indicator scroll bar size above 1.
        if (isQualityVideoSelected() && BuildChannelFlags.isEnglishBuild() &&
            !TextUtils.isEmpty(AppConfig.getBvUrl()) && mMagicIndicator.getScrollBarSize() > 1 &&
            AppLocalConfig.shouldShowVipGuideDialog()
        ) {
            HomeOpenVipDialog().show(childFragmentManager, HomeOpenVipDialog::class.java.name)
        }
    }

    fun isQualityVideoSelected(): Boolean {
        return pagerAdapter.isMenuAt(mViewPager.currentItem, SecondMenuType.QUALITY_VIDEO)
    }

    fun isPrivateSelected(): Boolean {
        return pagerAdapter.isMenuAt(mViewPager.currentItem, SecondMenuType.PRIVATE)
    }

    fun selectHotTab() {
        var itemPosition = pagerAdapter.indexOfMenu(SecondMenuType.HOT)
        if (itemPosition != -1) {
            mViewPager.currentItem = itemPosition
        }
    }

    /**
     * Any Boolean posted, true or false, only arms the VIP dialog. The dialog itself is shown at
     * the next onStart, not at the time of the post.
     */
    override fun initData() {
        super.initData()

        // 收到通知后允许弹出Vip弹窗
        LiveDataBusX.get().with<Boolean>("GO_VIP_DIALOG_FROM_MEDIA")
            .observe(viewLifecycleOwner) { enableVipDialog() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabIndex = 0
        privateEnabled = YZBApplication.getInstance().isMiLiaoEnabled()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventBusMessage?) {
        // Events that arrive while detached are dropped, because getString and the adapter need a
        // host.
        if (!isAdded()) {
            return
        }
        if (message == null) {
            return
        }
        // Re-adds PRIVATE at position 2 only when at least 3 menus exist and neither private
        // variant is present. Removal only targets PRIVATE, so an ATTENTION_PRIVATE tab is kept,
        // and index -1 is skipped.
        if (31 == message.getWhat()) {
            // 关闭密聊时隐藏tab, 重新打开密聊时还原tab
            privateEnabled = YZBApplication.getInstance().isMiLiaoEnabled()
            val exist: Boolean = hasPrivateOrAttentionMenu()
            if (privateEnabled && !exist) {
                // 用户开启了密聊工具，重新添加私信tab
                if (pagerAdapter.getMenuCount() >= 3 && !hasPrivateMenu()) {
                    pagerAdapter.addMenu(SecondMenuType.PRIVATE, getString(R.string.timeline_item_title_private), 2)
                }
            } else if (!privateEnabled && exist) {
                // 关闭密聊，移除私聊tab
                val index: Int = indexOfPrivateMenu()
                if (index >= 0) {
                    pagerAdapter.remove(index)
                }
            }
            // Runs after the add/remove above and overrides it: with home video on, every tab is
            // dropped and a single HOT tab is left at index 0.
            if (pagerAdapter != null && YZBApplication.getInstance().isHomeVideoEnabled() &&
                pagerAdapter.getMenuCount() > 1
            ) {
                while (pagerAdapter.getMenuCount() > 0) {
                    pagerAdapter.remove(0)
                }
                pagerAdapter.addMenu(SecondMenuType.HOT, getString(R.string.timeline_item_title_now), 0)
            }
            // The navigator is refreshed last, so the indicator matches the adapter after all
            // edits.
            if (mMagicIndicator != null && mMagicIndicator.getNavigator() != null) {
                mMagicIndicator.getNavigator().notifyDataSetChanged()
            }
        }

        if (32 == message.getWhat()) {
            if (YZBApplication.getInstance().isHomeVideoEnabled()) {
                defaultTabIndex = 0
            }
            // Does nothing when there is no HOT tab, since indexOfMenu gives -1.
            selectHotTab()
        }
    }

    override fun onStart() {
        super.onStart()
        // One-shot tab request through the intent. Only 0..2 is accepted. The extra is reset to -1
        // so a later onStart does not jump again.
        val titleState = mActivity.intent.getIntExtra("extra_tab_title_state", -1)
        LogUtil.info("lytest", "titleState = $titleState")
        if (titleState >= 0 && titleState < 3) {
            setCurrentPage(titleState)
            mActivity.intent.putExtra("extra_tab_title_state", -1)
        }
        showVipDialogIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again on the same instance, and EventBus throws if it is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mSearchView.visibility = View.GONE
        home_page_head.visibility = View.GONE
        mHomePageTitleBkgRl.setPadding(0, 0, 0, dpToPx(6))
        layoutSpecialLive.bindLifecycle(this, viewLifecycleOwner)
    }

    override fun getMenuList(): MutableList<FragmentEntry> {
        val list = filterMenus(homeMenu)
        // An empty filtered list falls back to one RECOMMEND tab, so the pager never has zero
        // pages.
        if (list.size == 0) {
            list.add(
                FragmentEntry()
                    .setTitle("推荐")
                    .setSecondMenuType(SecondMenuType.RECOMMEND.type)
            )
        }
        return list
    }

    override fun getIndicator(): MagicIndicator {
        return mMagicIndicatorLive
    }

    override fun onPageSelectedChanged(pos: Int) {
        super.onPageSelectedChanged(pos)
        // Every page switch re-checks the quality-video dialog.
        showGoVipDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
