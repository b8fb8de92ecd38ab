/*
 * Hosts a ViewPager2 of menu pages with a MagicIndicator tab strip, a publish popup, a search
 * button and a notice or rank button. initData wires the adapter, the indicator and the page
 * callbacks first, then builds the tabs through setFragmentMenus from getMenuList, and rebuilds
 * them whenever the MainTabModel entry or the "app/isvip" bus value changes. Every page selection
 * runs refreshIndicator, which restyles the header and status bar and flips lightStatus so the tab
 * titles redraw in light or dark colours. The publish button lazily builds the popup, refreshes
 * its enabled items from SuperTakeModel and CycleModel, and sends the chosen position back to the
 * host BaseHomeTabActivity.
 */
package com.qz.video.fragment.version_new;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.module.livestudio.util.ActivityUtils;
import com.lorvedor.module.livestudio.view.TouchEventView;
import com.brivatix.common.util.ScreenUtil;
import com.brivatix.common.util.LogUtil;
import com.brivatix.common.util.ToastUtil;
import com.brivatix.commen.util.DensityUtil;
import com.talteren.bridge.auto_service.AutoService;
import app.video.navigation.VideoNavigator;
import com.talteren.bridge.magicindicator.QzIndigator;
import com.talteren.bridge.magicindicator.ScaleTransitionPagerTitleView;
import com.talteren.bridge.magicindicator.ViewPagerHelper;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.bridge.utils.BuriedPointCache;
import com.talteren.network.bean.FragmentEntry;
import com.talteren.network.bean.MainTabFragmentEntry;
import com.talteren.network.bean.SecondMenuType;
import com.talteren.network.bean.SuperTakePermessionBean;
import com.talteren.network.model.CycleModel;
import com.talteren.network.model.MainTabModel;
import com.talteren.network.model.SuperTakeModel;
import com.qz.video.activity.BaseHomeTabActivity;
import com.qz.video.activity.list.AssetRankListPageActivity;
import com.qz.video.activity_new.SearchActivity;
import com.qz.video.activity_new.fragment.NewPrivateChatFragmet;
import com.qz.video.adapter_new.HomePageFragmentPagerAdapter;
import com.qz.video.bean.event.ShowNoticeBtnEvent;
import com.qz.video.dialog.HomePublishPopup;
import com.qz.video.fragment.youshou.YSNoticeActivity;
import com.qz.video.utils.DeviceUtil;
import com.qz.video.utils.StatisticsUtils;
import com.qz.video.utils.BuildChannelFlags;
import com.qz.video.view_new.SpecialLiveView;
import com.rockingzoo.R;
import com.obtavo.app_base.lifecycle.LiveDataBusX;

import lib.ui.common.util.DensityUtils;
import lib.ui.common.view.ViewPager2Helper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class BaseMainFragment extends AbstractBaseFragment {
    @BindView(R.id.person_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.magic_indicator_live)
    MagicIndicator mMagicIndicatorLive;
    @BindView(R.id.home_page_title_bkg_rl)
    View mHomePageTitleBkgRl;
    @BindView(R.id.layout_special_live)
    SpecialLiveView layoutSpecialLive;
    @BindView(R.id.magic_indicator_layout)
    View mMagicLayout;
    @BindView(R.id.search_view)
    AppCompatImageView mSearchView;
    @BindView(R.id.iv_notice)
    AppCompatImageView notice;
    @BindView(R.id.home_page_head)
    View home_page_head;
    @BindView(R.id.line_rank)
    View line_rank;

    /**
     * Taken from the activity's ViewModelProvider when attached, so it is the same instance other
     * fragments of that activity get; it falls back to a fragment-scoped model otherwise.
     */
    MainTabModel mainTabModel;
    @BindView(R.id.iv_bg_top)
    ImageView ivBgTop;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;

    @BindView(R.id.touch_view)
    TouchEventView touchEventView;

    /**
     * Created on first use by getPublishPopup and then reused for the fragment's lifetime.
     */
    private HomePublishPopup publishPopup;
    protected int tabIndex;
    /**
     * Replaced together on each main-tab update in applyMainTabEntry, just before the menus are
     * rebuilt.
     */
    public ArrayList<FragmentEntry> homeMenu, followMenu, discoveryMenu;


    /**
     * Selects light or dark title colours in getTitleView; setLightStatus redraws the navigator
     * only when this value actually changes.
     */
    private boolean lightStatus = false;

    private boolean isDragging = false; // 手指是否正在拖动 ViewPager2 页面


    /**
     * Bound to the looper of the thread that constructs the fragment; it runs the delayed page
     * selection and is emptied in onDestroy so no pending selection runs after destruction.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());

    /**
     * The CycleModel is activity-scoped and this runs on every publish click, so old observers are
     * removed before observing again; otherwise each click would add one more updatePublishMenu
     * callback.
     */
    private void initPublishObservers() {
        CycleModel cycleModel = new ViewModelProvider(getActivity()).get(CycleModel.class);
        cycleModel.loadCycleState();
        cycleModel.cycleState.removeObservers(this);
        cycleModel.cycleState.observe(this, this::updatePublishMenu);
    }

    /**
     * Maps a publish popup position to an action on the host activity (2 records a short video).
     * Unknown positions do nothing. Always returns null, so it can serve as the Kotlin Unit result.
     */
    private Unit dispatchPublishMenu(BaseHomeTabActivity activity, Integer position) {
        if (position == 0) {
            activity.requestOpenActionG();
        } else if (position == 1) {
            AutoService.INSTANCE.loadCycleModuleService().publishCycle(activity);
        } else if (position == 2) {
            // AutoService may return no navigator, in which case this position does nothing.
            VideoNavigator navigator = AutoService.INSTANCE.load(VideoNavigator.class);
            if (navigator != null) navigator.startRecord(activity);
        } else if (position == 3) {
            checkSuperTake(activity);
        } else if (position == 4) {
            activity.requestStudioEntry();
        } else if (position == 5) {
            activity.requestSoloEntry();
        } else if (position == 6) {
            activity.requestRoomEntry();
        } else if (position == 7) {
            activity.requestOpenActionF();
        }

        return null;
    }

    /**
     * The three menu fields are assigned before getMenuList is called, so an override that reads
     * them sees the new lists.
     */
    private void applyMainTabEntry(MainTabFragmentEntry fragmentEntry) {
        discoveryMenu = fragmentEntry.getDiscoveryMenu();
        followMenu = fragmentEntry.getFollowMenu();
        homeMenu = fragmentEntry.getHomeMenu();
        setFragmentMenus(getMenuList());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_main1;
    }

    /**
     * Copies the cycle state onto the popup's cycle item, creating the popup if it does not exist
     * yet.
     */
    private void updatePublishMenu(Boolean state) {
        if (state) {
            getPublishPopup().setCycleEnabled(true);
        } else {
            getPublishPopup().setCycleEnabled(false);
        }
    }

    private void selectPage(int currentItem) {
        // false jumps straight to the page without a smooth-scroll animation.
        mViewPager.setCurrentItem(currentItem, false);
    }

    private void openNotice(View view) {
        // activity comes from the base fragment; nothing opens if it is no longer usable.
        if (ActivityUtils.isInvalid(activity)) return;
        startActivity(new Intent(activity, YSNoticeActivity.class));
    }

    private void openRank(View view) {
        if (ActivityUtils.isInvalid(activity)) return;
        startActivity(new Intent(activity, AssetRankListPageActivity.class));
    }

    /**
     * Example: false to true notifies the navigator, which rebuilds every title view with the
     * white colours; a repeated true does nothing.
     */
    private void setLightStatus(boolean lightStatus) {
        boolean change = this.lightStatus != lightStatus;
        this.lightStatus = lightStatus;
        if (change) {
            getIndicator().getNavigator().notifyDataSetChanged();
        }
    }

    protected HomePageFragmentPagerAdapter pagerAdapter;


    /**
     * requireActivity throws if the fragment is detached, and the cast needs a BaseHomeTabActivity
     * host. The callback keeps the activity captured at creation time.
     */
    private HomePublishPopup getPublishPopup() {
        if (null == publishPopup) {
            BaseHomeTabActivity activity = (BaseHomeTabActivity) requireActivity();
            publishPopup = new HomePublishPopup(activity, integer -> onPublishMenuSelected(activity, integer));
        }
        return publishPopup;
    }

    /**
     * Hook for subclasses, called on tab clicks and on pages reached by a user drag, but not on
     * programmatic setCurrentItem calls.
     */
    protected void onPageSelectedChanged(int pos) {

    }

    /**
     * The navigator reads its count and titles from pagerAdapter, so pagerAdapter must be set
     * before this runs; initData keeps that order.
     */
    private void initIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(requireContext());
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return pagerAdapter.getTitles().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // Styling depends on which indicator getIndicator returns: mMagicIndicator gets
                // the QzIndigator, any other indicator from an override gets a thin line.
                if (BaseMainFragment.this.getIndicator() == mMagicIndicator) {
                    QzIndigator indicator = new QzIndigator(context);
                    indicator.setMode(5);
                    indicator.setLineWidth(DensityUtils.dp2px(requireContext(), 45));
                    indicator.setLineHeight(DensityUtils.dp2px(requireContext(), 30));
                    indicator.setXOffset(DensityUtils.dp2px(requireContext(), 5));
                    indicator.setYOffset(0);
                    return indicator;
                } else {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setColors(Color.parseColor("#333333"));
                    indicator.setLineWidth(DensityUtils.dp2px(context, 10));
                    indicator.setLineHeight(DensityUtils.dp2px(context, 2));
                    indicator.setRoundRadius(DensityUtils.dp2px(context, 2));
                    return indicator;
                }

            }


            @SuppressLint("SetTextI18n")
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // index runs from 0 to getTitles().size() - 1, matching getCount above.
                titleView.setText(pagerAdapter.getTitles().get(index));
                int leftPadding = UIUtil.dip2px(context, 7);
                titleView.setPadding(leftPadding, 0, leftPadding, 0);
                if (BaseMainFragment.this.getIndicator() == mMagicIndicator) {
                    titleView.setTextSize(19);
                    // Only the main indicator follows lightStatus; the other indicator always uses
                    // the dark title colours.
                    if (lightStatus) {
                        titleView.setNormalColor(Color.parseColor("#80ffffff"));
                        titleView.setSelectedColor(Color.parseColor("#ffffff"));
                    } else {
                        titleView.setNormalColor(Color.parseColor("#666666"));
                        titleView.setSelectedColor(Color.parseColor("#333333"));
                    }
                } else {
                    titleView.setTextSize(18);
                    titleView.setNormalColor(Color.parseColor("#666666"));
                    titleView.setSelectedColor(Color.parseColor("#333333"));
                }
                titleView.setOnClickListener(view -> {
                    onItemClick(index, view);
                });
                return titleView;
            }

            // A tab click smooth-scrolls, which moves through SETTLING rather than DRAGGING, so
            // isDragging stays false and onPageSelected skips the hook; it is called here instead,
            // once per click.
            private void onItemClick(int index, View view) {
                mViewPager.setCurrentItem(index);
                onPageSelectedChanged(index);
            }
        });
        getIndicator().setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scroll offsets and selection.
        ViewPagerHelper.Companion.bind(this.getIndicator(), mViewPager);

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Runs for every selection, including programmatic ones, so header colours always
                // match the current tab.
                refreshIndicator();
                // Only drag-driven selections call the hook here, because tab clicks already call
                // it in onItemClick and programmatic selections are meant to skip it.
                if (isDragging) {
                    onPageSelectedChanged(position);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // SETTLING leaves isDragging unchanged, so a drag followed by a fling still counts
                // as dragging: DRAGGING, then SETTLING, then onPageSelected with isDragging true,
                // then IDLE resets it.
                switch (state) {
                    //未滑动
                    case ViewPager2.SCROLL_STATE_IDLE:
                        isDragging = false;
                        break;
                    //拖动中
                    case ViewPager2.SCROLL_STATE_DRAGGING:
                        isDragging = true;
                        break;
                    // 滚动中
                    case ViewPager2.SCROLL_STATE_SETTLING:
                        // 甩动ViewPager2
                        break;
                }
            }
        });
    }

    /**
     * Returns false until the pager is bound; otherwise asks the adapter whether the current page
     * has the ATTENTION menu type.
     */
    private Boolean isAttentionTab() {
        if (mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            return pagerAdapter.isMenuType(currentItem, SecondMenuType.ATTENTION);
        }
        return false;
    }

    private void checkSuperTake(BaseHomeTabActivity activity) {
        // The permission check reports back through the callback; an auditing result only shows a
        // toast, and any other result starts the solo action on the host.
        new ViewModelProvider(getActivity()).get(SuperTakeModel.class).checkPermission(new Function1<SuperTakePermessionBean, Unit>() {
            @Override
            public Unit invoke(SuperTakePermessionBean superTakePermessionBean) {
                if (superTakePermessionBean.isAuditing()) {
                    ToastUtil.showShort(activity, "你发布的超级说说正在审核中~");
                } else {
                    activity.requestStartSoloAction();
                }
                return null;
            }
        });
    }

    private void checkSuperTrendsPermission() {
        // Enables or disables the popup's super-trends item from getSupperTrends in the returned
        // result.
        new ViewModelProvider(getActivity()).get(SuperTakeModel.class).checkPermission(new Function1<SuperTakePermessionBean, Unit>() {
            @Override
            public Unit invoke(SuperTakePermessionBean superTakePermessionBean) {
                if (superTakePermessionBean.getSupperTrends()) {
                    getPublishPopup().setSuperTrendsEnabled(true);
                } else {
                    getPublishPopup().setSuperTrendsEnabled(false);
                }
                return null;
            }
        });
    }

    private Boolean isRankTab() {
        if (mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            return pagerAdapter.isMenuType(currentItem, SecondMenuType.RANK);
        }
        return false;
    }


    /**
     * A null or empty source returns early and leaves the current tabs untouched. The last entry
     * flagged isDefaultShow picks the start page, or 0 if none is flagged: flags [false, true,
     * true] select index 2.
     */
    public void setFragmentMenus(List<FragmentEntry> source) {

        if (null == source || source.size() == 0) {
            return;
        }
        int selectPosition = 0;
        ArrayList<FragmentEntry> menu = new ArrayList<>();

        for (int i = 0; i < source.size(); i++) {
            FragmentEntry fragmentEntry = source.get(i);
            menu.add(fragmentEntry);

            if (fragmentEntry.isDefaultShow()) {
                selectPosition = i;
            }
        }

        //获取默认展示页签
        LogUtil.info("getCurrentItem", getClass().getSimpleName() + "===" + selectPosition);

        pagerAdapter.setMenus(menu);
        // The navigator must be notified after setMenus so the tab strip recounts and rebuilds its
        // titles from the new list.
        getIndicator().getNavigator().notifyDataSetChanged();
        int currentItem = selectPosition;
        // The selection is posted 100 ms later, so refreshIndicator on the next line still sees
        // the old current item; the page callback refreshes again once the delayed selection
        // lands.
        uiHandler.postDelayed(() -> selectPage(currentItem), 100);
        refreshIndicator();

        if (BuildChannelFlags.isNoticeChannel()) {
            // The notice button is shown only for MainPageFragment instances, but the click
            // listener is set for every subclass.
            if (this instanceof MainPageFragment) {
                notice.setVisibility(View.VISIBLE);
            }

            notice.setOnClickListener(this::openNotice);
        } else if (BuildChannelFlags.isOverseasBuild()) {
            line_rank.setVisibility(View.VISIBLE);
            notice.setBackgroundResource(R.mipmap.btn_jump_torank_icon);
            notice.setVisibility(View.VISIBLE);
            notice.setOnClickListener(this::openRank);
        }

    }


    /***
     * 设置展示页
     ***/
    protected void setCurrentPage(int i) {
        LogUtil.debug("getCurrentItem", i + "");
        // Indexes past the last menu, or calls made before the adapter is set, are ignored; the
        // change is animated and does not call onPageSelectedChanged directly.
        if (mViewPager != null && mViewPager.getAdapter() != null && pagerAdapter.getMenuCount() > i) {
            mViewPager.setCurrentItem(i);
        }
    }

    /**
     * With this null result, setFragmentMenus returns at once, so nothing shows unless an override
     * returns a list.
     */
    protected List<FragmentEntry> getMenuList() {
        return null;
    }

    @Override
    protected void initListeners() {

    }


    //更新顶部背景色，之后更新状态栏颜色
    public void updateTopBackground() {
        if (BuildChannelFlags.isOverseasBuild()) {
            line_rank.setVisibility(View.GONE);
            notice.setVisibility(View.GONE);
            ivBgTop.setBackgroundColor(ContextCompat.getColor(requireContext(),
                    R.color.assert_rank_color));

            setStatusBarColor(R.color.assert_rank_color);
        } else if (BuildChannelFlags.isNoticeChannel()) {
            setStatusBarColor(R.color.light_green);
            ivBgTop.setBackgroundColor(ContextCompat.getColor(requireContext(),
                    R.color.light_green));
        } else {
            ivBgTop.setBackgroundColor(ContextCompat.getColor(requireContext(),
                    R.color.bg_find_rank_status));
            setStatusBarColor(R.color.bg_find_rank_status);
        }
    }

    /**
     * Every status bar change in this class goes through here, so an override can change all of
     * them in one place.
     */
    protected void setStatusBarColor(@ColorRes int id) {
        updateStatusBarColor(id);
    }

    //恢复交友背景色
    public void applyMakeFriendStyle() {
        ivBgTop.setBackgroundResource(R.drawable.bg_make_friend_top);
        mHomePageTitleBkgRl.setBackgroundColor(getResources().getColor(R.color.color_white));
        setStatusBarColor(R.color.translucent);
    }


    /**
     * Redraws the tabs, then applies the rank-tab style with light titles or the default style
     * with dark titles. The attention branch only ever shows the search view; nothing here hides
     * it again.
     */
    protected void refreshIndicator() {
        if (getIndicator().getNavigator() != null) {
            getIndicator().getNavigator().notifyDataSetChanged();
        }
        if (isRankTab()) {
            updateTopBackground();
            setLightStatus(true);
        } else {
            applyMakeFriendStyle();
            setLightStatus(false);
        }
        if (isAttentionTab()) {
            mSearchView.setVisibility(View.VISIBLE);
            line_rank.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        /***
         * 设置缓存view数量**/
        ViewPager2Helper.setItemViewCacheSize(mViewPager, 4);
        if (getActivity() != null) {
            mainTabModel = new ViewModelProvider(getActivity()).get(MainTabModel.class);
        } else {
            mainTabModel = new ViewModelProvider(this).get(MainTabModel.class);
        }
        pagerAdapter = new HomePageFragmentPagerAdapter(this);
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(pagerAdapter);
        initIndicator();

        // Observed with the view lifecycle, so an entry already held by the model is delivered
        // once the view is started and updates stop when the view is destroyed.
        mainTabModel.getMainTabEntry().observe(getViewLifecycleOwner(), tabs -> {
            applyMainTabEntry(tabs);
        });

        // EventBus rejects a second register of the same subscriber, and initData can run again
        // for a new view, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setStatusBarColor(R.color.translucent);
        // Returning true consumes every touch on the header so it never reaches views behind it.
        mHomePageTitleBkgRl.setOnTouchListener((v, event) -> true);


        Context context = mHomePageTitleBkgRl.getContext();
        // Top padding is the larger of the status bar height and 24dp; at density 3 with a 48px
        // status bar, 24dp is 72px, so top is 72 and bottom is 8dp, which is 24px.
        int top = Math.max(ScreenUtil.getStatusBarHeight(context), DensityUtil.dp2px(context, 24f));
        int bottom = DensityUtil.dp2px(context, 8f);
        mHomePageTitleBkgRl.setPadding(0, top, 0, bottom);

        setFragmentMenus(getMenuList());

        LiveDataBusX.get().with("super_permistion", SuperTakePermessionBean.class)
                .observe(getViewLifecycleOwner(), new Observer<SuperTakePermessionBean>() {
                    @Override
                    public void onChanged(SuperTakePermessionBean superTakePermessionBean) {
                        if (superTakePermessionBean.getSupperTrends()) {
                            getPublishPopup().setSuperTrendsEnabled(true);
                        } else {
                            getPublishPopup().setSuperTrendsEnabled(false);
                        }
                    }
                });

        // VIP changes rebuild the tabs from getMenuList, since filterMenus drops some menu types
        // for non-VIP users.
        LiveDataBusX.get().with("app/isvip", Boolean.class)
                .observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        setFragmentMenus(getMenuList());
                    }
                });

    }

    @OnClick({R.id.iv_publish, R.id.search_view})
    public void onClickView(View view) {


        if (view.getId() == R.id.iv_publish) {

            if (getPublishPopup() == null) {
                return;
            }
            // Both checks finish asynchronously, so the popup may appear first and update its
            // items once the results come in.
            checkSuperTrendsPermission();
            initPublishObservers();
            getPublishPopup().showPopupWindow(ivPublish);

        } else if (view.getId() == R.id.search_view) {
            BuriedPointCache.instance.recordClickPoint(19);// 搜索点击
            StatisticsUtils.onEvent("discover_search_btn");
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, including a delayed selectPage from
        // setFragmentMenus.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register in initData; without it the bus would keep calling
        // toggleNoticeBtn on a detached fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Whether the current page's content is scrolled to its top (or has no content yet). */
    public boolean isAtTop() {
        // Any missing link (adapter, pager, page or page view) counts as being at the top;
        // otherwise canScrollVertically(-1) being false means the content cannot scroll up any
        // further.
        Fragment page = pagerAdapter == null || mViewPager == null ? null : pagerAdapter.getFragment(mViewPager.getCurrentItem());
        View content = page == null ? null : page.getView();
        return content == null || !content.canScrollVertically(-1);
    }

    /**
     * All indicator work in this class calls this method rather than the field, so an override
     * redirects the whole tab strip to another indicator.
     */
    public MagicIndicator getIndicator() {
        return mMagicIndicator;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        LogUtil.debug("onHiddenChanged", getClass().getSimpleName() + "  " + hidden);


        // Does nothing until menus exist; afterwards only the current page is told, and only if it
        // is one of the two chat fragment types.
        if (pagerAdapter == null || pagerAdapter.getMenuCount() <= 0) {
            return;
        }

        if (null != mViewPager) {
            Fragment fragment = pagerAdapter.getFragment(mViewPager.getCurrentItem());
            if (fragment instanceof PrivateChatFragment) {
                ((PrivateChatFragment) fragment).onParentHiddenChanged(hidden);
            }
            if (fragment instanceof NewPrivateChatFragmet) {
                ((NewPrivateChatFragmet) fragment).onHostHiddenChanged(hidden);
            }

        }

    }


    /**
     * Builds new FragmentEntry copies holding the title, menu type and default flag, and never
     * returns null. For non-VIP users CYCLE and QUALITY_VIDEO entries are dropped, so types
     * [CYCLE, other] give a one-entry list.
     */
    public List<FragmentEntry> filterMenus(ArrayList<FragmentEntry> fragmentEntryArrayList) {
        // 创建一个新的列表，用于存储过滤后的菜单
        List<FragmentEntry> filteredList = new ArrayList<>();

        // 检查传入的菜单列表是否为空或大小为0，如果是，则直接返回过滤后的空列表
        if (null == fragmentEntryArrayList || fragmentEntryArrayList.size() == 0) {
            return filteredList;
        }

        // 遍历传入的菜单列表
        for (int i = 0; i < fragmentEntryArrayList.size(); i++) {
            // 创建一个新的FragmentEntry对象，用于存储单个菜单项的数据
            FragmentEntry fragmentEntry = new FragmentEntry()
                    .setTitle(fragmentEntryArrayList.get(i).getTitle())
                    .setSecondMenuType(fragmentEntryArrayList.get(i).getSecondMenuType());

            // 设置新创建的FragmentEntry对象的默认显示属性
            fragmentEntry.setDefaultShow(fragmentEntryArrayList.get(i).isDefaultShow());

            try {
                // 如果是海外版本，根据不同条件设置默认显示属性
                if (BuildChannelFlags.isOverseasBuild()) {
                    if (!DeviceUtil.isRestrictedDevice() && !BuildChannelFlags.isSpecialChannel() && !BuildChannelFlags.isPartnerChannel()) {
                        fragmentEntry.setDefaultShow(fragmentEntryArrayList.get(i).getSecondMenuType() == 1);
                    } else {
                        fragmentEntry.setDefaultShow(fragmentEntryArrayList.get(i).getSecondMenuType() == 3);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 检查当前用户是否为VIP，如果不是VIP，则过滤掉部分菜单项
            if (AppLocalConfig.getUserInfo().getIsvip() || (fragmentEntry.getSecondMenuType() != SecondMenuType.CYCLE.getType() && fragmentEntry.getSecondMenuType() != SecondMenuType.QUALITY_VIDEO.getType())) {
                // 将过滤后的菜单项添加到新的列表中
                filteredList.add(fragmentEntry);
            }
        }

        // 返回过滤后的菜单列表
        return filteredList;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toggleNoticeBtn(ShowNoticeBtnEvent event) {
        // The null check covers events that arrive after unbind has cleared the bound views; the
        // MAIN thread mode keeps the view change on the UI thread.
        if (notice != null) notice.setVisibility(event.getShow() ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from the popup's Kotlin lambda; the null return serves as the Unit result that lambda
     * needs.
     */
    public Unit onPublishMenuSelected(BaseHomeTabActivity activity, Integer integer) {
        dispatchPublishMenu(activity, integer);
        return null;
    }
}
