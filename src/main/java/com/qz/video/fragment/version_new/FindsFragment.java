/*
 * Configures a main-screen tab page on top of BaseMainFragment: it supplies the pager's menu
 * entries, falling back to a single rank entry, and swaps the title background for the header
 * view. Callers use loadFirstPage and showFindPage, which look up pages in pagerAdapter by
 * fragment type or menu type. Those calls then either refresh a rank page or switch to the circle
 * page and anchor a guide on its tab. An EventBus message with code 40 rebuilds the indicator
 * while the fragment is attached.
 */
package com.qz.video.fragment.version_new;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talteren.network.bean.FragmentEntry;
import com.talteren.network.bean.SecondMenuType;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.fragment.TabAssetsRankFragment;
import com.qz.video.view.guide.GuideHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindsFragment extends BaseMainFragment {
    private boolean appFlag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appFlag = YZBApplication.getInstance().isMiLiaoEnabled();
        tabIndex = 1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHomePageTitleBkgRl.setVisibility(View.GONE);
        home_page_head.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected List<FragmentEntry> getMenuList() {
        // filterMenus(discoveryMenu) decides the tabs; when it yields nothing, one entry of RANK
        // type keeps the pager from being empty.
        List<FragmentEntry> menus = new ArrayList<>();
        if (filterMenus(discoveryMenu).size() > 0) {
            menus = filterMenus(discoveryMenu);
        } else {
            menus.add(new FragmentEntry().setTitle("排行").setSecondMenuType(SecondMenuType.RANK.getType()));
        }
        return menus;
    }

    /** The first tap on the discovery tab reloads its first (rank) page. */
    public void loadFirstPage() {
        refreshRankTab();
    }

    /** Shows the circles page of the discovery tab; with isShow its guide points at it. */
    public void showFindPage(boolean isShow) {
        selectCycleTab(isShow);
    }

    public void refreshRankTab() {
        // Scans pages in adapter order and refreshes only the first TabAssetsRankFragment found;
        // the break leaves any later ones untouched.
        for (int i = 0; i < pagerAdapter.getItemSize(); i++) {
            Fragment fragment = pagerAdapter.getFragmentAt(i);
            if (fragment instanceof TabAssetsRankFragment) {
                ((TabAssetsRankFragment) fragment).refreshData();
                break;
            }
        }
    }

    public void selectCycleTab(boolean autoClick) {
        // indexOfMenuType gives -1 when no CYCLE page exists, and then the current page is left as
        // it is.
        int cycleIndex = pagerAdapter.indexOfMenuType(SecondMenuType.CYCLE);
        if (cycleIndex != -1) {
            mViewPager.setCurrentItem(cycleIndex);
        }
        CommonNavigator commonNavigator = (CommonNavigator) mMagicIndicator.getNavigator();
        if (!autoClick) {
            return;
        }
        // Tabs at index 0 to 3 get the guide at once; for a higher index such as 5, the tab view
        // lookup and the guide wait 1000 ms on the pager's message queue.
        if (cycleIndex < 4) {
            View tabView = commonNavigator.getTitleContainer().getChildAt(cycleIndex);
            GuideHelper.INSTANCE.showGuide(this, tabView);
        } else {
            mViewPager.postDelayed(() -> showGuideOnTab(commonNavigator, cycleIndex), 1000);
        }
    }

    private void showGuideOnTab(CommonNavigator commonNavigator, int index) {
        View tabView = commonNavigator.getTitleContainer().getChildAt(index);
        GuideHelper.INSTANCE.showGuide(this, tabView);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventMessage) {
        super.onEventMessage(eventMessage);
        // Events that arrive after the fragment is detached are dropped before the pager or
        // indicator is touched.
        if (!isAdded())      return;
        if (eventMessage != null) {
            if (40 == eventMessage.getWhat()) {
                if (mViewPager == null)     return;
                refreshIndicator();
            }
        }
    }
}
