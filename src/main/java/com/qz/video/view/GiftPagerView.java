/*
 * A gift-picker panel for a live video screen. It inflates one of three layouts chosen by
 * loadType, sorts the cached gift list into per-tab lists, and shows them in a ViewPager plus a
 * landscape adapter; the package tab shows the user's tools, fetched from the network. The
 * constructors only store the context, so setLoadType must run first: it calls initView, which
 * fills every view field. Sending a gift deducts the balance in GiftCountStore, builds
 * ChatGiftEntity records and reports them through GiftPagerListener. GiftPagerHandler runs the
 * timers that batch repeated taps, drain the pending queue and end combos, while tool use and
 * donation both act on the shared selectedTool field.
 */
package com.qz.video.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvedor.module.livestudio.activity.MyPackageRecordActivity;
import com.lorvedor.module.livestudio.dialog.gift.PackageRecordDialog;
import com.lorvedor.module.livestudio.dialog.gift.GiftBonusDialog;
import com.lorvedor.module.livestudio.api.GiftApi;
import com.lorvedor.sdk.network.session.UserSession;
import com.lorvedor.sdk.network.observer.ApiCallback;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.brivatix.common.util.ScreenUtil;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.GiftsBean;
import com.talteren.network.bean.VipCenterEntity;
import com.qz.video.activity.CashInActivityEx;
import com.qz.video.activity_new.dialog.NobleRenewDialog;
import com.qz.video.activity_new.dialog.PackageToolUseDialog;
import com.qz.video.activity_new.dialog.ComposeResultDialog;
import com.qz.video.activity_new.dialog.MessageDialog;
import com.qz.video.activity_new.dialog.GiftAnimDialog;
import com.qz.video.activity_new.dialog.NobleOpenDialog;
import com.qz.video.adapter.GiftLandscapeStateAdapter;
import com.qz.video.adapter.GiftPagerAdapter;
import com.qz.video.adapter.PackageToolLandscapeRvAdapter;
import com.qz.video.adapter.PackageToolPagerAdapter;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.GiftItemCallbacks;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.FansOptionsEntity;
import com.qz.video.bean.gift.BinaryValueEntity;
import com.qz.video.bean.gift.ComposeEntity;
import com.qz.video.bean.gift.PackageToolArrayEntity;
import com.qz.video.bean.gift.PackageToolEntity;
import com.qz.video.bean.guard.GuardOptionsEntity;
import com.qz.video.bean.socket.ChatGiftEntity;
import com.qz.video.chat_new.ChatUserUtil;
import com.qz.video.dialog.DonateToolDialog;
import com.qz.video.dialog.InputToolNumberDialog;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.StatisticsUtils;
import com.qz.video.utils.DialogUtils;
import com.rd.PageIndicatorView;
import com.rockingzoo.R;
import com.obtavo.app_base.lifecycle.ActivityStack;
import com.obtavo.datalayer_user_related.bean.UserProperty;
import lib.video.base.cache.AppCache;
import lib.service.core.config.ConfigInitializer;
import app.user.data.store.GiftCountStore;
import app.lotus.api.CooperationApi;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物类别view
 */

@Deprecated
public class GiftPagerView extends FrameLayout {

    /**
     * inflate(layout, this) attaches the layout to this view and returns this view, so rootView is
     * the panel itself. setPanelHeight therefore edits the panel's own layout params and casts
     * them to FrameLayout.LayoutParams, which the parent has to supply.
     */
    View rootView;

    private ViewPager giftPager, packageViewPager, noblePager;
    private Context context;
    private TextView eCoinText, diamondText;
    private Button sendGiftButton;
    /**
     * Starts at -1 so that the first selectTab(0) from loadGifts is never skipped by the "already
     * on this tab" checks. Values 0 to 4 match positions in the tab array of updateTabStates, and
     * 5 is the free-gift tab.
     */
    private int currentTab = -1;
    /**
     * Number of taps in the open send batch; 0 means no batch is open. sendGift only queues a new
     * entry while it is 0, and the queue-drain message only sends entries while it is 0.
     * sendPendingGift resets it to 0 when the batch closes.
     */
    private int sendingCount = 0;
    /**
     * Message codes for GiftPagerHandler. All of them are posted and handled on the looper the
     * handler was created on, so a handler that reads a field sees every change made by code that
     * ran before the message was delivered.
     */
    private static final int MESSAGE_WHAT_GIFT_COUNTER_TIMER = 11;
    private static final int MESSAGE_WHAT_SENT_GIFT_STATISTICS = 12;//发送礼物数量统计
    private static final int MESSAGE_WHAT_SEND_LIAN_SONG_GIFT = 13;
    private static final int MESSAGE_WHAT_QUEUE_CHAT_GIFT = 10;
    private static final int MESSAGE_WHAT_TOOL_NOTICE = 15;
    private static final int MESSAGE_WHAT_COMBO_TIMER = 16;//礼物连击
    private List<GiftsBean> normalGifts;//普通礼物
    private List<GiftsBean> specialGifts;//特殊礼物
    private List<GiftsBean> seniorGifts;//高级礼物
    private List<GiftsBean> luxuryGifts;//奢华礼物
    private List<GiftsBean> animatedGifts;//动画礼物
    private List<GiftsBean> allGifts;//所有礼物
    private List<GiftsBean> freeGifts;//免费礼物

    /**
     * FIFO of chat-gift records waiting to be reported. queueChatGift and createAndQueueChatGift
     * append to it, sendPendingGift stamps the final count on the newest entry, and the handler
     * sends and removes entries from the head.
     */
    private List<ChatGiftEntity> pendingChatGifts;
    private List<ChatGiftEntity> chatGifts;//聊天礼物
    private List<PackageToolEntity> packageTools;//包裹道具
    private PackageToolPagerAdapter packageToolAdapter;
    private GiftPagerAdapter giftAdapter;
    private GiftPagerAdapter vipGiftAdapter;
    private GiftPagerAdapter luckyGiftAdapter;
    private GiftPagerAdapter currentAdapter;
    private View openVipLayout;
    /**
     * Counts the coin-priced gifts (cost type 1) among types 2, 4, 5 and 11 during classification.
     * When it is above 0, the gift tabs show the coin balance and the cash-in entry; when it is 0,
     * initView hides the coin text.
     */
    private int ecoinGiftCount = 0;
    private View myPackageText;
    private View topLayout;
    private View seniorLayout;
    private View luxuryLayout;
    private View vipGiftLayout;
    private CheckedTextView giftTab, luxuryTab, seniorTab, vipGiftTab, packageTab;
    private View packageToolsLayout;
    private View assetLayout;
    private boolean showVipOnly = false;
    private boolean isLandscape = false;
    private View packageRecordLayout;
    private View packageEmptyView;
    private View packageContainer;
    private PageIndicatorView toolPageIndicator;
    private PageIndicatorView exclusivePageIndicator;
    private PageIndicatorView giftPageIndicator;
    /**
     * Progress counter for the statistics message. The handler steps it by one toward
     * sendingCount, and the host can read or set it through getmSendGiftTime and setmSendGiftTime.
     */
    private int sendGiftTime = 0;
    /**
     * Number of sends in the current type-5 combo. At 0 the next combo send builds a fresh
     * lastChatGift. resetCombo sets it back to 0 when one second passes with no dispatchGift.
     */
    private int comboIndex = 0;
    private int orientation;
    private View toolSelectLayout;
    private String videoId;
    private PackageToolEntity selectedTool;
    private View toolNoticeLayout;
    private TextView toolNameText;
    private TextView toolTypeText;
    private TextView toolDescText;
    private TextView toolTimeText;
    private TextView donateButton;
    private TextView useButton;
    private PackageRecordDialog packageRecordDialog;
    private GuardOptionsEntity mGuardOptions;

    private int currentNobleIndex;
    private NobleOpenDialog nobleOpenDialog;
    private List<VipCenterEntity.NobleList> mNobleList;
    private List<Fragment> fragments;

    private TextView vipMoneyText;
    private TextView vipRebateText;
    private TextView vipRenewText;
    private TextView vipEndTimeText;
    private TextView alreadyRebateText;
    private CheckBox vipRenewCheckBox;
    private TextView vipOpenText;

    private VipCenterEntity vipCenterEntity;
    private int nobleTabIndex;
    private NobleRenewDialog renewNobleDialog;
    private XTabLayout noblePagerTab;
    private ImageView storeButton;
    private long fansId;
    private String toUserId;// 被赠送礼物的用户id
    private String pkId = "";
    private View showGiftLayout;
    private View showVipLayout;
    private GiftAnimDialog giftAnimDialog;
    private ChatGiftEntity lastChatGift;
    /**
     * One of "normal", "lianSong" or "stop". deductGiftCost multiplies the cost by sendCount only
     * for "lianSong", and the value is passed to every listener callback as the send mode.
     */
    private String sendMode = "normal";
    private MessageDialog messageDialog;
    private ComposeResultDialog composeResultDialog;
    private GiftBonusDialog giftBonusDialog;
    private String anchorNick;
    private List<FansOptionsEntity.FansCostEntity> fansCosts;


    /**
     * Read by initView and classifyGifts. Values 2 and 4 pick other layouts and drop animated
     * gifts from the normal list. Value 3 hides the top bar, forces the package tab and limits
     * tools to types 6 and 7. It must be set before initView runs, which setLoadType ensures.
     */
    private int loadType = 0;
    /**
     * The gift-select listener sets both pendingGift and selectedGift. The send click copies
     * pendingGift back into selectedGift, so a selectedGift replaced by setCurrentGift lasts only
     * until the next send click.
     */
    private GiftsBean pendingGift;
    private GiftsBean selectedGift;
    private GiftsBean finalSendGift;
    /**
     * Count of the latest send. It is the count passed to sendGift, the running tap total in batch
     * mode, or the combo index for type-5 combos.
     */
    private int sendCount;


    /**
     * Runs when the counter timer fires one second after the last tap. It writes the final tap
     * total into the newest pending entry and reports it with total -1 as the closing update, then
     * posts the queue drain. The drain only proceeds while sendingCount is 0, and it runs after
     * this method returns on the same looper, so the reset below is what lets it send.
     */
    private void sendPendingGift() {
        if (pendingChatGifts.size() > 0) {
            List<ChatGiftEntity> chatGifts = pendingChatGifts;
            chatGifts.get(chatGifts.size() - 1).setGcnt(sendingCount);
            listener.onGiftCountUpdate(-1, chatGifts.get(chatGifts.size() - 1), sendMode, sendCount);
            handler.sendEmptyMessage(MESSAGE_WHAT_QUEUE_CHAT_GIFT);
        }
        sendingCount = 0;
    }

    /**
     * Does nothing until the noble list has an entry at currentNobleIndex. The dialog is built
     * once and reused, and its confirm button runs onNobleOpenConfirmed and then dismisses it.
     */
    private void showNobleDialog() {

        if (mNobleList == null || currentNobleIndex >= mNobleList.size()) {
            return;
        }

        if (nobleOpenDialog == null) {
            nobleOpenDialog = new NobleOpenDialog(context, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNobleOpenConfirmed();
                    nobleOpenDialog.dismiss();
                }
            });
        }

        // Price, name and rebate of the noble on the current pager page. showInfo receives the
        // price and rebate as strings.
        int money = mNobleList.get(currentNobleIndex).getEcoin();

        String content = getResources().getString(R.string.open_noble, money, mNobleList.get(currentNobleIndex).getName());

        if (vipOpenText.getText().toString().equals(getResources().getString(R.string.xufei))) {
            content = getResources().getString(R.string.renew_noble, money, mNobleList.get(currentNobleIndex).getName());
        }

        nobleOpenDialog.showInfo(money + "", mNobleList.get(currentNobleIndex).getName(), mNobleList.get(currentNobleIndex).getRebateECoin() + "");

    }

    /**
     * Shows the gift pager for tab 0 (normal), 1 (senior) or 2 (luxury) and hides the package
     * views. It returns early when that tab is already current, unless forceRefresh is set;
     * forceRefresh is cleared on every run. It fills the portrait adapter and the landscape
     * adapter from the same list, but does not attach the adapter to giftPager, because selectTab
     * does that after this call. Any other tab value leaves both adapters' data unchanged.
     */
    private void switchToGiftTab(int tab) {

        if (currentTab == tab && forceRefresh == false) {
            return;
        }

        forceRefresh = false;

        currentTab = tab;
        packageContainer.setVisibility(GONE);
        packageToolsLayout.setVisibility(GONE);
        packageRecordLayout.setVisibility(GONE);
        giftPager.setVisibility(VISIBLE);
        assetLayout.setVisibility(VISIBLE);
        if (!isLandscape) {
            giftPager.setVisibility(VISIBLE);
        } else {
            giftPager.setVisibility(VISIBLE);
        }
        if (isLandscape) {
            giftPageIndicator.setVisibility(GONE);
        } else {
            giftPageIndicator.setVisibility(VISIBLE);
        }

        toolPageIndicator.setVisibility(GONE);
        packageEmptyView.setVisibility(GONE);

        // A single GiftPagerAdapter is shared by tabs 0 to 2 and only has its data swapped. Its
        // saved current page therefore carries over between those tabs.
        if (giftAdapter == null) {
            giftAdapter = new GiftPagerAdapter(context, this, loadType);
            giftAdapter.setOnGiftSelectedListener(giftSelectListener);
        }
        if (ecoinGiftCount > 0) {
            eCoinText.setVisibility(View.VISIBLE);
            cashInView.setVisibility(View.VISIBLE);
        }

        // A zero-delay tool-notice message hides any tool description panel or landscape bonus
        // dialog that is still showing when the user leaves the package tab.
        handler.removeMessages(MESSAGE_WHAT_TOOL_NOTICE);
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT_TOOL_NOTICE, 0);

        exclusivePageIndicator.setVisibility(GONE);
        switch (tab) {
            case 0:
                giftAdapter.setData(normalGifts);
                landscapeGiftAdapter.setData(normalGifts);
                break;
            case 1:

                giftAdapter.setData(seniorGifts);
                landscapeGiftAdapter.setData(seniorGifts);
                break;
            case 2:
                giftAdapter.setData(luxuryGifts);
                landscapeGiftAdapter.setData(luxuryGifts);


                break;
        }
        currentAdapter = giftAdapter;
        landscapeGiftAdapter.notifyDataSetChanged();
        updateTabStates(currentTab);
    }

    /**
     * Highlights the tab at index in the order gift, senior, luxury, VIP, package. The selected
     * tab is bold and checked, and it is also set to 14sp when loadType is 2 or 4. Every other tab
     * is normal weight, unchecked and 12sp. An index of 5 or -1 matches no position, so all tabs
     * are left unchecked.
     */
    private void updateTabStates(int index) {

        CheckedTextView[] tabs = new CheckedTextView[]{giftTab, seniorTab, luxuryTab, vipGiftTab, packageTab};

        for (int i = 0; i < tabs.length; i++) {

            if (index == i) {
                if (loadType == 2 || loadType == 4) {
                    tabs[i].setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    tabs[i].setTextColor(ContextCompat.getColor(context, R.color.color_white));
                }
                tabs[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabs[i].setChecked(true);
            } else {
                tabs[i].setTextColor(ContextCompat.getColor(context, R.color.color_white));
                tabs[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabs[i].setChecked(false);
                tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
    }

    /**
     * None of the constructors inflate anything. Until setLoadType is called, every view field and
     * the handler are null.
     */
    public GiftPagerView(Context context) {
        super(context);
        this.context = context;
    }

    public GiftPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GiftPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Callbacks to the host. onGiftCountUpdate receives the running tap total during a batch, -1
     * when the batch closes, or the combo index for type-5 combos. onChatGiftSend receives each
     * queued entry as it is drained, or each combo send.
     */
    public interface GiftPagerListener {
        void onGiftSendClick(GiftsBean gift);

        void onInsufficientBalance();

        void onAnimGiftStart();

        void onComboGiftSend(ChatGiftEntity chatGifts, String sendMode, int cnt);

        void onChatGiftSend(ChatGiftEntity chatGift, String sendMode, int cnt);

        void onGiftCountUpdate(int total, ChatGiftEntity chatGift, String sendMode, int cnt);

        void onComboEnd(ChatGiftEntity lastChatGift, String sendMode, int sendCount);

        void onUserNumberChanged(String number);
    }

    /**
     * The order of steps matters. The handler, both landscape adapters, the indicators and
     * localDataManager are all set up before loadGifts, because loadGifts calls classifyGifts
     * (which reads localDataManager) and selectTab(0) (which posts handler messages and fills the
     * landscape adapter). Calling it again inflates the layout into this view a second time.
     */
    private void initView(Context context) {
        this.context = context;

        // Layout choice by loadType: 2 for the user-center layout, 4 for the chat layout, and the
        // default layout for any other value.
        int layout = R.layout.view_gift_expression_page;
        if (loadType == 2) {//个人中心
            layout = R.layout.view_user_center_gift_expression_page;
        } else if (loadType == 4) {//聊天页面
            layout = R.layout.view_user_chat_gift_expression_page;
        }
        rootView = LayoutInflater.from(context).inflate(layout, this);
        rootView.findViewById(R.id.fl_gift_layout).setOnClickListener(clickListener);
        vipGiftLayout = rootView.findViewById(R.id.fl_vip_gift_layout);
        vipGiftLayout.setOnClickListener(clickListener);
        rootView.findViewById(R.id.fl_package_layout).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_tool_add).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_tool_reduce).setOnClickListener(clickListener);
        rootView.findViewById(R.id.package_iv_get_record).setOnClickListener(clickListener);
        rootView.findViewById(R.id.package_iv_get_record1).setOnClickListener(clickListener);
        seniorLayout = rootView.findViewById(R.id.fl_senior_layout);
        luxuryLayout = rootView.findViewById(R.id.fl_luxury_layout);
        seniorLayout.setOnClickListener(clickListener);
        luxuryLayout.setOnClickListener(clickListener);
        openVipLayout = rootView.findViewById(R.id.ll_open_vip);
        openVipLayout.setOnClickListener(clickListener);
        giftTab = (CheckedTextView) rootView.findViewById(R.id.ctv_tab_gift);
        luxuryTab = (CheckedTextView) rootView.findViewById(R.id.ctv_tab_luxury);
        seniorTab = (CheckedTextView) rootView.findViewById(R.id.ctv_tab_senior);
        vipGiftTab = (CheckedTextView) rootView.findViewById(R.id.ctv_tab_vip_gift);
        packageTab = (CheckedTextView) rootView.findViewById(R.id.ctv_tab_package);
        donateButton = (TextView) rootView.findViewById(R.id.btn_package_tool_donate);
        useButton = (TextView) rootView.findViewById(R.id.btn_package_tool_use);
        packageToolsLayout = rootView.findViewById(R.id.my_package_tools_fl);
        packageRecordLayout = rootView.findViewById(R.id.package_ll_get_record);
        assetLayout = rootView.findViewById(R.id.my_asset_ll);
        packageContainer = rootView.findViewById(R.id.fl_package_container);
        packageEmptyView = rootView.findViewById(R.id.ll_package_empty);
        packageViewPager = (ViewPager) rootView.findViewById(R.id.package_content_view_pager);
        toolNumberText = (TextView) rootView.findViewById(R.id.tv_tool_number);
        toolSelectLayout = rootView.findViewById(R.id.ll_tool_select);
        toolNoticeLayout = rootView.findViewById(R.id.fl_tool_notice);
        toolNameText = (TextView) rootView.findViewById(R.id.tv_tool_name);
        toolTypeText = (TextView) rootView.findViewById(R.id.tv_tool_type);
        toolDescText = (TextView) rootView.findViewById(R.id.tv_tool_desc);
        toolTimeText = (TextView) rootView.findViewById(R.id.tv_tool_time);
        storeButton = (ImageView) rootView.findViewById(R.id.iv_store_btn);
        // In loadType 3 only the package is shown: the tab bar and the VIP entry are hidden and a
        // "my package" label appears instead.
        if (loadType == 3) {
            myPackageText = rootView.findViewById(R.id.tv_my_package);
            topLayout = rootView.findViewById(R.id.ll_top);
            topLayout.setVisibility(GONE);
            myPackageText.setVisibility(VISIBLE);
            openVipLayout.setVisibility(GONE);
        }


        donateButton.setOnClickListener(clickListener);
        useButton.setOnClickListener(clickListener);
        storeButton.setOnClickListener(clickListener);

        packageToolAdapter = new PackageToolPagerAdapter(context);
        packageViewPager.setAdapter(packageToolAdapter);
        packageToolAdapter.setOnToolSelectedListener(toolSelectListener);
        // Keeps the tool adapter's saved page and the tool indicator in step with swipes on the
        // package pager.
        packageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                packageToolAdapter.setCurrentPage(position);
                toolPageIndicator.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        handler = new GiftPagerHandler(GiftPagerView.this);
        giftPager = rootView.findViewById(R.id.gift_content_view_pager);

        // currentAdapter is set by selectTab before any page can be selected. Its saved page is
        // what selectTab restores when the tab is opened again.
        giftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                currentAdapter.setCurrentPage(position);
                giftPageIndicator.setSelected(currentAdapter.getCurrentPage());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        sendGiftButton = rootView.findViewById(R.id.send_gift_btn);
        sendGiftButton.setOnClickListener(clickListener);
        // Raises the asset bar above a visible navigation bar by giving it a bottom margin of the
        // bar's height, except in the chat layout (loadType 4). If the layout params are not
        // MarginLayoutParams, the cast fails and is only logged.
        int navigationHeight = ShareUtils.getNavigationBarHeight(context);
        if (navigationHeight > 0) {
            if (loadType != 4) {
                try {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) assetLayout.getLayoutParams();
                    layoutParams.bottomMargin = navigationHeight;
                    assetLayout.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        cashInView = rootView.findViewById(R.id.cash_in_tv);
        cashInView.setOnClickListener(clickListener);
        eCoinText = rootView.findViewById(R.id.e_coin_account_tv);
        diamondText = rootView.findViewById(R.id.e_diamonds_account_tv);
        giftPageIndicator = (PageIndicatorView) rootView.findViewById(R.id.page_indicate_view);
        toolPageIndicator = (PageIndicatorView) rootView.findViewById(R.id.page_indicate_view_tool);
        exclusivePageIndicator = (PageIndicatorView) rootView.findViewById(R.id.page_indicate_view_exclusive);
        giftPageIndicator.setViewPager(giftPager);
        toolPageIndicator.setViewPager(packageViewPager);
        giftPageIndicator.setAutoVisibility(false);
        toolPageIndicator.setAutoVisibility(false);
        toolNumberText.setOnClickListener(clickListener);

        bindNobleViews(GiftPagerView.this.rootView);

        // A tap in the landscape tool list goes straight to selectTool through the item binder.
        // The tool-select listener is also handed to the adapter's constructor.
        landscapeToolAdapter = new PackageToolLandscapeRvAdapter(context, toolSelectListener);
        landscapeToolAdapter.setItemBinder(new CommonBaseRvAdapter.ItemBinder<PackageToolEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, PackageToolEntity item, int position) {
                selectTool(item);
            }
        });
        landscapeGiftAdapter = new GiftLandscapeStateAdapter(context, this, loadType);
        landscapeGiftAdapter.setOnGiftSelectedListener(giftSelectListener);

        // localDataManager has to exist before loadGifts, because classifyGifts reads the
        // goods_luxury and goods_fancy strings from it to decide whether those tabs are shown.
        localDataManager = AppCache.getInstance(context);
        ConfigInitializer.init(context);

        refreshBalance();
        loadGifts();
        // Hides the coin balance when gifts loaded but none of them are priced in coins. If the
        // normal list is empty, the coin text keeps its layout default.
        if (normalGifts.size() != 0) {
            if (ecoinGiftCount == 0) {
                eCoinText.setVisibility(GONE);
            }
        }

        // The store button is hidden in every load type, after its click listener was set.
        storeButton.setVisibility(GONE);
    }


    /**
     * 发送礼物时  queue chatgift
     */
    private ChatGiftEntity queueChatGift() {
        // The entry takes its fields from selectedGift and the current user. When sendGift calls
        // this, sendingCount is still 0, so gcnt starts at 0; sendPendingGift writes the real
        // total into it later. The counter timer is removed, and for aniType 4 it is posted again
        // with no delay.
        ChatGiftEntity chatGift = new ChatGiftEntity();
        chatGift.setGtp(currentTab);
        chatGift.setGcnt(sendingCount);
        chatGift.gdid = (selectedGift.getId());
        chatGift.setGoodsPicUrl(selectedGift.getPic());
        chatGift.setGoodsAniUrl(selectedGift.getAni());
        chatGift.setGnm(selectedGift.getName());
        chatGift.setNk(YZBApplication.getUserInfo().getNickname());
        chatGift.setUlg(YZBApplication.getUserInfo().getAvatar());
        chatGift.setAnitype(selectedGift.getAniType());
        chatGift.setCosttype(selectedGift.getCostType());
        chatGift.setCost(selectedGift.getCost());
        pendingChatGifts.add(chatGift);
        handler.removeMessages(MESSAGE_WHAT_GIFT_COUNTER_TIMER);
        if (selectedGift.getAniType() == 4) {
            handler.sendEmptyMessage(MESSAGE_WHAT_GIFT_COUNTER_TIMER);
        }
        return chatGift;
    }

    /**
     * Every list is rebuilt as a new object, so adapters still holding the old lists are updated
     * only through the setData calls made by selectTab. luckyGift becomes the first type-5 gift in
     * the cached list, or stays null when there is none. The gift tab is then shown and the
     * package tools are fetched.
     */
    private void loadGifts() {
        freeGifts = new ArrayList<>();
        normalGifts = new ArrayList<>();
        pendingChatGifts = new ArrayList<>();
        animatedGifts = new ArrayList<>();
        specialGifts = new ArrayList<>();
        allGifts = new ArrayList<>();
        luxuryGifts = new ArrayList<>();
        seniorGifts = new ArrayList<>();
        chatGifts = new ArrayList<>();
        packageTools = new ArrayList<>();

        List<GiftsBean> loadedGifts = ShareUtils.getGiftList(context);//所有礼物
        allGifts.addAll(loadedGifts);
        if (allGifts != null) {
            for (GiftsBean gift : allGifts) {
                if (5 == gift.getType()) {
                    luckyGift = gift;
                    break;
                }
            }
        }

        classifyGifts();

        selectTab(0);
        loadPackageTools();
    }

    /*
    分类所有礼物
     */
    private void classifyGifts() {

        freeGifts.clear();//免费
        animatedGifts.clear();//动画
        normalGifts.clear();//普通
        specialGifts.clear();//特殊礼物

        seniorGifts.clear();
        luxuryGifts.clear();
        ecoinGiftCount = 0;
        for (GiftsBean gift : allGifts) {
            switch (gift.getType()) {
                case 0://免费
                    freeGifts.add(gift);
                    break;
                case 1:
                    normalGifts.add(gift);
                    break;

                case 2:
                case 4:
                case 5:
                case 11:
                    if (gift.getAniType() == 4) {
                        animatedGifts.add(gift);
                    }
                    if (gift.getType() == 2) {
                        switch (gift.getTabId()) {
                            case 1://普通
                                normalGifts.add(gift);
                                break;
                            case 2:
                                seniorGifts.add(gift);
                                break;
                            case 3:
                                luxuryGifts.add(gift);
                                break;
                        }

                    } else {
                        normalGifts.add(gift);
                    }
                    // In loadType 2 and 4, every gift in animatedGifts is removed from normalGifts
                    // each time this runs. Type-1 gifts never enter animatedGifts, so they stay in
                    // the normal list even when their aniType is 4.
                    if (loadType == 2 || loadType == 4) {
                        normalGifts.removeAll(animatedGifts);
                    }
                    if (gift.getCostType() == 1) {
                        ecoinGiftCount += 1;
                    }
                    break;
                case 7://特殊礼物
                case 8:
                case 12:
                    specialGifts.add(gift);
                    break;
            }
        }
        // A senior or luxury tab entry is shown only when its list has gifts and the matching
        // cached string is non-empty.
        if (luxuryGifts.size() > 0 && !TextUtils.isEmpty(localDataManager.getString("goods_luxury", ""))) {
            luxuryLayout.setVisibility(VISIBLE);
        } else {
            luxuryLayout.setVisibility(GONE);
        }
        if (seniorGifts.size() > 0 && !TextUtils.isEmpty(localDataManager.getString("goods_fancy", ""))) {
            seniorLayout.setVisibility(VISIBLE);
        } else {
            seniorLayout.setVisibility(GONE);
        }
    }


    /**
     * Binds the noble (VIP) panel. mNobleList starts empty, so showNobleDialog returns at once and
     * setCurrentText sets no price until a list is filled in.
     */
    private void bindNobleViews(View rootView) {
        showGiftLayout = rootView.findViewById(R.id.ll_show_gift);
        showVipLayout = rootView.findViewById(R.id.ll_show_vip);
        noblePager = (ViewPager) rootView.findViewById(R.id.pager);
        noblePagerTab = (XTabLayout) rootView.findViewById(R.id.xTablayout);
        vipMoneyText = (TextView) rootView.findViewById(R.id.vip_money);
        vipRebateText = (TextView) rootView.findViewById(R.id.vip_rebate);
        vipRenewCheckBox = (CheckBox) rootView.findViewById(R.id.vip_renew);
        vipRenewText = (TextView) rootView.findViewById(R.id.text_vip_renew);
        alreadyRebateText = (TextView) rootView.findViewById(R.id.vip_already_rebate);
        vipEndTimeText = (TextView) rootView.findViewById(R.id.vip_end_time);
        vipOpenText = (TextView) rootView.findViewById(R.id.vip_open);
        fragments = new ArrayList<>();
        mNobleList = new ArrayList<>();
        // Checking the renew box opens a renew dialog, built once and reused. Unchecking it does
        // nothing.
        vipRenewCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    if (renewNobleDialog == null) {
                        renewNobleDialog = new NobleRenewDialog(context);
                    }
                    renewNobleDialog.show();
                }
            }
        });
        noblePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The renew box is cleared on every page change so that a check from another noble
                // does not carry over, and the labels are then refreshed for the new page.
                vipRenewCheckBox.setChecked(false);
                setCurrentText(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vipOpenText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNobleDialog();
            }
        });

    }

    /**
     * Resets every optional label, then fills price and rebate when position is inside the list.
     * For the noble at nobleTabIndex, it shows the end time and the re_money button when an end
     * time exists, shows the renew box when none does, and shows the rebate notice with re_money
     * when getContinued() is 1. Any other page shows the renew box and "open"; for example, page 2
     * with nobleTabIndex 0 shows "<ecoin><yibi_month>" and the open button.
     */
    private void setCurrentText(int position) {
        currentNobleIndex = position;
        vipEndTimeText.setVisibility(GONE);
        alreadyRebateText.setVisibility(GONE);

        vipRenewCheckBox.setVisibility(GONE);
        vipRenewText.setVisibility(GONE);
        vipOpenText.setText(R.string.open);
        if (position < mNobleList.size()) {
            vipMoneyText.setText(mNobleList.get(position).getEcoin() + getResources().getString(R.string.yibi_month));
            vipRebateText.setText(getResources().getString(R.string.open_rebate, mNobleList.get(position).getRebateECoin()));
        }
        if (position == nobleTabIndex) {
            if (!TextUtils.isEmpty(vipCenterEntity.getNobleEndTime())) {
                vipEndTimeText.setVisibility(VISIBLE);
                vipEndTimeText.setText(getResources().getString(R.string.vip_end_time, vipCenterEntity.getNobleEndTime()));
                vipOpenText.setText(R.string.re_money);
            } else {
                vipRenewCheckBox.setVisibility(VISIBLE);
                vipRenewText.setVisibility(VISIBLE);
            }
            if (vipCenterEntity.getContinued() == 1) {
                alreadyRebateText.setVisibility(VISIBLE);
                vipOpenText.setText(R.string.re_money);
            }
        } else {
            vipRenewCheckBox.setVisibility(VISIBLE);
            vipRenewText.setVisibility(VISIBLE);
        }
    }


    /**
     * Runs when a tool is tapped in the portrait pager. In portrait the tool details appear in the
     * notice panel; in landscape a bonus dialog shows the name and description. Either way the
     * tool-notice message hides them after 3000 ms, and any earlier pending hide is removed first
     * so that the timer restarts.
     */
    private PackageToolPagerAdapter.OnToolSelectedListener toolSelectListener = new PackageToolPagerAdapter.OnToolSelectedListener() {
        @Override
        public void onToolSelected(PackageToolEntity item) {
            selectTool(item);
            landscapeToolAdapter.notifyDataSetChanged();

            int screenShortSide = Math.min(getDisplayWidthPixels(), getDisplayHeightPixels());
            int screenLongSide = Math.max(getDisplayWidthPixels(), getDisplayHeightPixels());

            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                showToolInfo(item);
                toolNoticeLayout.setVisibility(VISIBLE);
            } else {
                if (giftBonusDialog == null) {
                    giftBonusDialog = new GiftBonusDialog(context);
                }
                giftBonusDialog.show(item.getTool_name(), item.getDesc());
            }


            handler.removeMessages(MESSAGE_WHAT_TOOL_NOTICE);
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_TOOL_NOTICE, 3000);
        }
    };

    /**
     * Accepts only a count from 1 up to the number of the tool owned. For example, with 5 owned,
     * entering 7 shows the second error and leaves both the shown count and the selected count
     * unchanged.
     */
    private void showToolNumberDialog() {
        InputToolNumberDialog dialog = new InputToolNumberDialog(context, new InputToolNumberDialog.OnNumberInputListener() {

            @Override
            public void onInput(int number) {
                if (selectedTool == null) {
                    return;
                }
                if (number <= 0) {
                    ToastUtils2.showToast(context, R.string.tool_input_count_error);
                    return;
                }

                if (number > selectedTool.getNumber()) {
                    ToastUtils2.showToast(context, R.string.tool_input_count_error2);
                    return;
                }
                toolNumberText.setText(String.valueOf(number));

                selectedTool.setSelectedNumber(number);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * The send button is enabled only for a gift whose isCheck() is true, except a type-5 gift
     * while the package tab (4) is current. Both gift fields are updated even when the button ends
     * up disabled.
     */
    private GiftItemCallbacks.OnGiftSelectedListener giftSelectListener = new GiftItemCallbacks.OnGiftSelectedListener() {
        @Override
        public void onGiftSelected(GiftsBean gift) {
            selectedGift = gift;
            pendingGift = gift;
            if (gift.isCheck() && (4 != currentTab || gift.getType() != 5)) {
                sendGiftButton.setSelected(true);
                sendGiftButton.setEnabled(true);
            } else {
                sendGiftButton.setSelected(false);
                sendGiftButton.setEnabled(false);
            }
        }
    };

    /**
     * 扣除金币或者钻石
     *
     * @return false 余额不足，true 余额充足，扣除成功
     */
    private boolean deductGiftCost() {
        // Cost type 0 is charged against the barley balance and cost type 1 against the coin
        // balance; any other cost type charges nothing and returns true. In "lianSong" mode the
        // charge is cost × sendCount, otherwise a single cost. For example, cost 10 with sendCount
        // 5 and a balance of 40 fails because 50 > 40, while a balance of 60 leaves 10.
        if (selectedGift == null) {
            return false;
        }
        if (selectedGift.getCostType() == 0) {
            GiftCountStore countStore = GiftCountStore.UserPrivilegeHolder;
            long diamond = countStore.getUserProperty().getBarley();
            long newDiamond = diamond;

            if (!TextUtils.isEmpty(sendMode) && sendMode.equals("lianSong")) {
                long costTotal = selectedGift.getCost() * sendCount;
                if (costTotal > diamond) {
                    ToastUtils2.showToast(getContext(), R.string.msg_gift_buy_failed_barley_not_enough);

                    listener.onInsufficientBalance();

                    return false;
                }
                newDiamond = diamond - costTotal;
            } else {
                if (selectedGift.getCost() > diamond) {
                    ToastUtils2.showToast(getContext(), R.string.msg_gift_buy_failed_barley_not_enough);

                    listener.onInsufficientBalance();

                    return false;
                }
                newDiamond = diamond - selectedGift.getCost();
            }
            // A new UserProperty is written that keeps the other balance unchanged. refreshBalance
            // then redraws both amounts from the store.
            countStore.setUserProperty(new UserProperty(newDiamond, countStore.getUserProperty().getEcoin()));
        } else if (selectedGift.getCostType() == 1) {
            GiftCountStore accountManger = GiftCountStore.UserPrivilegeHolder;
            long ecoinCnt = accountManger.getUserProperty().getEcoin();

            long newEcoinCnt = ecoinCnt;

            if (!TextUtils.isEmpty(sendMode) && sendMode.equals("lianSong")) {
                long costTotal = (selectedGift.getCost() * sendCount);
                if (costTotal > ecoinCnt) {
                    // For coins, a failed check notifies the listener and, when the context is an
                    // Activity, shows the money-not-enough dialog through a weak reference. For
                    // barley, a failed check shows a toast instead.
                    listener.onInsufficientBalance();
                    if (context instanceof Activity) {
                        DialogUtils.showMoneyNotEnoughDialogFromReference(new WeakReference<>((Activity)
                                context));
                    }
                    return false;
                }
                newEcoinCnt = ecoinCnt - costTotal;
            } else {
                if (selectedGift.getCost() > ecoinCnt) {
                    listener.onInsufficientBalance();
                    if (context instanceof Activity) {
                        DialogUtils.showMoneyNotEnoughDialogFromReference(new WeakReference<>((Activity)
                                context));
                    }
                    return false;
                }
                newEcoinCnt = ecoinCnt - selectedGift.getCost();
            }

            accountManger.setUserProperty(new UserProperty(accountManger.getUserProperty().getBarley(), newEcoinCnt));
        }
        refreshBalance();
        return true;
    }

    /**
     * loadType 3 always forces the package tab. Tabs 0 to 2 go through switchToGiftTab; tab 3
     * shows special gifts through vipGiftAdapter, tab 4 the package, and tab 5 the free gifts
     * through luckyGiftAdapter. Tabs 3 to 5 return early when they are already current, which also
     * skips the adapter rebinding at the end.
     */
    private void selectTab(int index) {
        if (loadType == 3) {
            index = 4;
        }
        switch (index) {
            case 0:
                switchToGiftTab(0);
                break;
            case 1:
                switchToGiftTab(1);

                break;
            case 2:
                switchToGiftTab(2);
                break;
            case 3:
                if (currentTab == 3) {
                    return;
                }
                currentTab = 3;
                packageContainer.setVisibility(GONE);
                packageToolsLayout.setVisibility(GONE);
                packageRecordLayout.setVisibility(GONE);
                giftPager.setVisibility(VISIBLE);
                assetLayout.setVisibility(VISIBLE);
                packageRecordLayout.setVisibility(GONE);
                if (!isLandscape) {
                    giftPager.setVisibility(VISIBLE);
                } else {
                    giftPager.setVisibility(VISIBLE);
                }

                // Special gifts go to both the landscape adapter and a separate lazily created
                // pager adapter. That adapter keeps its own saved page apart from the other tabs.
                landscapeGiftAdapter.setData(specialGifts);
                landscapeGiftAdapter.notifyDataSetChanged();
                giftPageIndicator.setVisibility(VISIBLE);
                toolPageIndicator.setVisibility(GONE);
                exclusivePageIndicator.setVisibility(GONE);
                if (vipGiftAdapter == null) {
                    vipGiftAdapter = new GiftPagerAdapter(context, this, loadType);
                    vipGiftAdapter.setOnGiftSelectedListener(giftSelectListener);
                }
                vipGiftAdapter.setData(specialGifts);
                currentAdapter = vipGiftAdapter;
                if (ecoinGiftCount > 0) {
                    eCoinText.setVisibility(View.VISIBLE);
                    cashInView.setVisibility(View.VISIBLE);
                }

                handler.removeMessages(MESSAGE_WHAT_TOOL_NOTICE);
                handler.sendEmptyMessageDelayed(MESSAGE_WHAT_TOOL_NOTICE, 0);
                updateTabStates(currentTab);

                break;
            case 4:
                if (currentTab == 4) {
                    return;
                }
                currentTab = 4;

                // INVISIBLE keeps the gift indicator's space, so the layout does not shift on the
                // package tab. The gift pager and asset bar are hidden further down.
                giftPageIndicator.setVisibility(INVISIBLE);
                // This reads the package list as last loaded. An empty list shows the empty view
                // and the link to the record, and a non-empty one shows the tool pager.
                if (packageTools.size() > 0) {
                    toolPageIndicator.setVisibility(VISIBLE);
                } else {
                    toolPageIndicator.setVisibility(GONE);
                }
                packageContainer.setVisibility(VISIBLE);
                if (packageTools.size() > 0) {
                    packageEmptyView.setVisibility(GONE);
                    packageToolsLayout.setVisibility(VISIBLE);
                    packageRecordLayout.setVisibility(GONE);
                    packageContainer.setVisibility(VISIBLE);
                    if (!isLandscape) {

                        packageViewPager.setVisibility(VISIBLE);

                    } else {
                        packageViewPager.setVisibility(VISIBLE);
                    }
                } else {
                    packageToolsLayout.setVisibility(GONE);

                    packageEmptyView.setVisibility(VISIBLE);
                    packageRecordLayout.setVisibility(VISIBLE);
                }

                giftPager.setVisibility(GONE);
                assetLayout.setVisibility(GONE);

                exclusivePageIndicator.setVisibility(GONE);
                updateTabStates(currentTab);

                break;

            case 5:
                if (currentTab == 5) {
                    return;
                }
                currentTab = 5;

                if (luckyGiftAdapter == null) {
                    luckyGiftAdapter = new GiftPagerAdapter(context, this, loadType);
                    luckyGiftAdapter.setOnGiftSelectedListener(giftSelectListener);
                }
                // Tab 5 shows free gifts. It hides the coin text, and makes the cash-in view
                // INVISIBLE so that it keeps its space.
                luckyGiftAdapter.setData(freeGifts);
                currentAdapter = luckyGiftAdapter;

                eCoinText.setVisibility(GONE);
                cashInView.setVisibility(View.INVISIBLE);
                break;
        }
        // Every gift tab puts currentAdapter back on the pager and returns to the page that
        // adapter saved. The send button is then checked again against the tab's own list; for
        // example, a luxury gift still selected when the user switches to tab 0 disables the
        // button.
        if (index != 4) {
            giftPager.setAdapter(currentAdapter);
            if (currentAdapter != null) {
                giftPager.setCurrentItem(currentAdapter.getCurrentPage());//恢复适配器记录的页码
            }
            if (selectedGift != null) {
                // The button is enabled only when the selected gift is in this tab's gift list.
                List<GiftsBean> tabGifts = index == 1 ? seniorGifts : index == 2 ? luxuryGifts
                        : index == 3 ? specialGifts : index == 5 ? freeGifts : normalGifts;
                if (tabGifts == null || !tabGifts.contains(selectedGift)) { //选中的礼物非本 TAB 页的礼物
                    sendGiftButton.setSelected(false);
                    sendGiftButton.setEnabled(false);
                } else {
                    sendGiftButton.setSelected(true);
                    sendGiftButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * When true, switchToGiftTab reruns its setup even for the tab that is already current. It is
     * cleared each time switchToGiftTab runs.
     */
    private boolean forceRefresh;


    /**
     * Only one tool is selected at a time; the previous one is unchecked and its count reset to 1.
     * If item is already the selected tool, it stays checked and keeps its count.
     */
    private void selectTool(final PackageToolEntity item) {
        item.setChecked(true);
        if (selectedTool != null && selectedTool != item) {
            selectedTool.setChecked(false);
            selectedTool.setSelectedNumber(1);
        }
        selectedTool = item;

        // Donation is disabled for tool types 6 and 13. Type 5 is neither highlighted nor usable,
        // and the add and reduce buttons check useButton.isEnabled(), so the count of a type-5
        // tool cannot change either.
        if ((item.getType() != 6) && (item.getType() != 13)) {
            donateButton.setEnabled(true);
            donateButton.setSelected(true);
        } else {
            donateButton.setEnabled(false);
            donateButton.setSelected(false);
        }
        if (item.getType() != 5) {
            useButton.setSelected(true);
        } else {
            useButton.setSelected(false);
        }

        if (item.getType() == 5) {
            useButton.setEnabled(false);
        } else {
            useButton.setEnabled(true);
        }

        // The count shown is the tool's selected number, which is 1 after another tool was
        // selected before. Both adapters redraw so that only one tool shows as checked.
        toolNumberText.setText(String.valueOf(selectedTool.getSelectedNumber()));
        landscapeToolAdapter.notifyDataSetChanged();
        packageToolAdapter.notifyDataSetChanged();
    }

    private void showToolInfo(PackageToolEntity item) {
        toolNameText.setText(item.getTool_name());
        toolTypeText.setText(item.getTypeTextRes());
        toolDescText.setText(item.getDesc());
        // For type 6 only the part of the end time before the first space is shown, inside the
        // pre_failure text; for example, "X Y" shows "X". An empty value clears the label. Other
        // types show the raw end time.
        if (item.getType() == 6) {
            String validTime = item.getLimit_end_time();
            if (!TextUtils.isEmpty(validTime)) {
                if (validTime.contains(" ")) {
                    String[] s = validTime.split(" ");
                    if (s.length > 0) {
                        validTime = s[0];
                    }
                }
            }
            if (!TextUtils.isEmpty(validTime)) {
                toolTimeText.setText(context.getResources().getString(R.string.pre_failure, validTime));
            } else {
                toolTimeText.setText("");
            }
        } else {
            toolTimeText.setText(item.getLimit_end_time());
        }
    }

    /**
     * INVISIBLE keeps the button's space. The send click hides it with this method, and nothing in
     * this view shows it again, so the host has to.
     */
    public void setSendButtonVisible(boolean visible) {

        sendGiftButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * One listener handles every clickable view by id. The checks are separate ifs and several of
     * them return early, so each view id should match only one branch.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (R.id.send_gift_btn == view.getId()) {
                // Type-5 gifts cannot be sent from the package tab. Otherwise the button is
                // hidden, pendingGift becomes the gift to send, and the host receives it; the
                // actual charge happens only when sendGift is called.
                if ((4 == currentTab && 5 == selectedGift.getType())) {
                    ToastUtils2.showToast(context, R.string.film_ticket_cannot_send);
                    return;
                }
                setSendButtonVisible(false);
                selectedGift = pendingGift;

                if (listener != null) {
                    listener.onGiftSendClick(selectedGift);
                }
            }

            // Opens the cash-in screen and logs a statistics event.
            if (R.id.cash_in_tv == view.getId()) {
                Intent intent = new Intent(context, CashInActivityEx.class);
                context.startActivity(intent);
                StatisticsUtils.onEvent("cach_in_from_player");
            }
            if (R.id.fl_gift_layout == view.getId()) {
                selectTab(0);//点击礼物页面
            }
            if (R.id.fl_package_layout == view.getId()) {
                selectTab(4);//点击包裹页面
            }
            if (R.id.fl_vip_gift_layout == view.getId()) {
                selectTab(3);//点击特殊礼物页面
            }
            if (R.id.fl_senior_layout == view.getId()) {
                selectTab(1);//点击高级礼物页面
            }
            if (R.id.fl_luxury_layout == view.getId()) {
                selectTab(2);//点击奢华礼物页面
            }
            //捐赠
            if (R.id.btn_package_tool_donate == view.getId()) {
                // Donation needs a selected tool. On success the tool list is fetched again so
                // that counts refresh, and the dialog is told the current video id.
                if (selectedTool == null) {
                    ToastUtils2.showToast(context, R.string.txt_please_select);
                    return;
                }
                DonateToolDialog dialog = new DonateToolDialog(context, selectedTool, new DonateToolDialog.OnDonateListener() {
                    @Override
                    public void onSuccess() {
                        loadPackageTools();
                    }
                });
                dialog.setVideoId(videoId);
                dialog.show();
            }
            //使用
            if (R.id.btn_package_tool_use == view.getId()) {
                if (selectedTool == null) {
                    ToastUtils2.showToast(context, R.string.txt_please_select);
                    return;
                }
                // A type-3 tool can only be used with a count of exactly 1. Type 13 opens its own
                // use dialog and then the onPackageToolUsed hook; every other type goes through
                // useTool.
                if (selectedTool.getType() == 3 && selectedTool.getSelectedNumber() != 1) {
                    ToastUtils2.showToast(context, R.string.txt_zuoqi_cant_use);
                    return;
                }

                if(selectedTool.getType() == 13){
                    new PackageToolUseDialog(getContext(), selectedTool.getTool_id()).show();
                    onPackageToolUsed();
                }else {
                    useTool();
                }
            }
            //数量+
            if (R.id.btn_tool_add == view.getId()) {
                // The count rises by 1 up to the number owned; for example, 3 of 3 stays 3.
                // Nothing happens when no tool is selected or the use button is disabled.
                if (selectedTool == null || !useButton.isEnabled()) {
                    return;
                }
                int number = selectedTool.getSelectedNumber();
                if (number < selectedTool.getNumber()) {
                    number++;
                }
                toolNumberText.setText(String.valueOf(number));
                selectedTool.setSelectedNumber(number);
            }

            //数量-
            if (R.id.btn_tool_reduce == view.getId()) {
                // The count falls by 1 but never below 1, under the same conditions as the add
                // button.
                if (selectedTool == null || !useButton.isEnabled()) {
                    return;
                }
                int number = selectedTool.getSelectedNumber();
                if (number > 1) {
                    number--;
                }
                toolNumberText.setText(String.valueOf(number));
                selectedTool.setSelectedNumber(number);
            }

            if (R.id.tv_tool_number == view.getId()) {
                if (selectedTool == null) {
                    ToastUtils2.showToast(context, R.string.txt_please_select);
                    return;
                }
                showToolNumberDialog();
            }
            //道具使用记录
            if (R.id.package_iv_get_record == view.getId() || R.id.package_iv_get_record1 == view.getId()) {
                // In landscape the record opens as a dialog on the top activity's fragment
                // manager, built once and reused, and any cast or lookup failure is only logged.
                // In portrait a separate activity is opened.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    try {
                        if (packageRecordDialog == null) {
                            packageRecordDialog = new PackageRecordDialog.PackageRecordDialogBuilder(((FragmentActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager()).build();
                        }
                        packageRecordDialog.showDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    context.startActivity(new Intent(context, MyPackageRecordActivity.class));
                }
            }
            //查看贵族权益
            if (R.id.ll_open_vip == view.getId()) {
                // Swaps the gift list for the noble panel. getChildCount counts only the pages the
                // ViewPager currently holds, so the jump to the user's noble page happens only
                // when that page is among them.
                showGiftLayout.setVisibility(GONE);
                showVipLayout.setVisibility(VISIBLE);
                if (noblePager != null && noblePager.getChildCount() > nobleTabIndex) {
                    noblePager.setCurrentItem(nobleTabIndex);
                }
            }
        }
    };

    /**
     * Public entry point that builds the whole view for the given load type. It inflates again on
     * each call, so it should be called once. Layouts other than user center and chat are also
     * given the portrait panel height.
     */
    public void setLoadType(int loadType) {
        this.loadType = loadType;
        initView(context);
        if (this.loadType != 2 && this.loadType != 4) {
            setPanelHeight(92);
        }
    }

    public void setPanelHeight(int height) {
        // The panel is as wide as the screen's short side in either orientation. Its height is the
        // short side minus the status bar plus height dp. For example, a short side of 1080 px, a
        // 72 px status bar and 92 dp at density 3 (276 px) give 1080 − 72 + 276 = 1284 px,
        // anchored to the bottom end.
        int screenShortSide = Math.min(getDisplayWidthPixels(), getDisplayHeightPixels());

        FrameLayout.LayoutParams layoutParams = (LayoutParams) rootView.getLayoutParams();

        layoutParams.width = screenShortSide;

        layoutParams.height = screenShortSide - ScreenUtil.getStatusBarHeight(context) + ShareUtils.dp2px(context, height);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        rootView.setLayoutParams(layoutParams);
    }

    private void useTool() {
        // A type-7 tool must be used with exactly its use_number. For example, with use_number 10,
        // selecting 12 shows fragment_too_much and 8 shows fragment_not_enouth, and nothing is
        // sent.
        if (selectedTool.getType() == 7 && selectedTool.getSelectedNumber() != selectedTool.getUse_number()) {
            String message = null;
            if (messageDialog == null) {
                messageDialog = new MessageDialog(context);
            }

            if (selectedTool.getSelectedNumber() > selectedTool.getUse_number()) {
                message = getContext().getString(R.string.fragment_too_much, selectedTool.getUse_number());
            } else {
                message = getContext().getString(R.string.fragment_not_enouth, selectedTool.getUse_number());

            }
            messageDialog.showMessage(message);
            return;
        }
        // For type 7 the result dialog needs the target image and name from binary_value plus the
        // tool icon. Without binary_value those fields are left unset.
        ComposeEntity com = new ComposeEntity();
        if (selectedTool.getType() == 7) {
            BinaryValueEntity binaryValueEntity = selectedTool.getBinary_value();
            if (binaryValueEntity != null) {
                com.setComposeImg(binaryValueEntity.getImg());
                com.setComposeName(binaryValueEntity.getName());
                com.setToolImg(selectedTool.getIcon_url());

            }

        }

        // Request parameters. The video id is sent as vid, or the target user id when the video id
        // is empty. pkId is sent only for type-1 tools with a non-empty pkId, and fid carries the
        // fan id set by setFansOptions.
        Map<String, String> map = new HashMap<>();
        map.put("toolid", "" + selectedTool.getTool_id());
        map.put("usetype", "1");
        map.put("touser", toUserId);
        map.put("number", "" + selectedTool.getSelectedNumber());
        if (!TextUtils.isEmpty(videoId)) {
            map.put("vid", videoId);
        } else {
            map.put("vid", toUserId);
        }

        if (!TextUtils.isEmpty(pkId)) {

            if (selectedTool.getType() == 1){
                map.put("pkId", pkId);
            }
        }
        map.put("fid", "" + fansId);
        map.put("sessionid", UserSession.INSTANCE.getSessionId());

        // The request runs on the IO scheduler and its callbacks on the main thread.
        GiftApi.INSTANCE.useTool(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        // The callbacks read selectedTool when the response arrives, not when the
                        // request was sent. A type-2 tool with a target value updates the stored
                        // user number and tells the host.
                        if (selectedTool.getType() == 2 && !TextUtils.isEmpty(selectedTool.getTarget_value())) {
                            //解析改名工具中的名字
                            String userId = AppLocalConfig.getUserId();
                            String name = selectedTool.getTarget_value();
                            ChatUserUtil.updateUserNumber(userId, name);

                            if (listener != null) {
                                listener.onUserNumberChanged(name);
                            }

                        }
                        // The list is fetched again so that used counts disappear. selectedTool
                        // still refers to the entity from the previous load.
                        loadPackageTools();

                        if (selectedTool.getType() == 7) {
                            if (composeResultDialog == null) {
                                composeResultDialog = new ComposeResultDialog(context);
                            }
                            com.setSucess(true);
                            composeResultDialog.showResult(com);
                        } else {
                            ToastUtils2.showIconToast(context, R.drawable.icon_tool_operate_success, R.string.txt_use_success);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        ToastUtils2.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.Network_error);
                    }

                    @Override
                    public void onResponse(@Nullable BaseResponse<Object> response) {
                        // A non-null response here shows a failed compose result with the server
                        // message for type 7. For other types it shows the server message as a
                        // toast, or a generic failure toast when the message is empty.
                        if (response != null) {
                            if (selectedTool.getType() == 7) {
                                if (composeResultDialog == null) {
                                    composeResultDialog = new ComposeResultDialog(context);
                                }
                                com.setSucess(false);
                                com.setFailReason(response.getMessage());
                                composeResultDialog.showResult(com);

                            } else {
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    ToastUtils2.showTextToast(context, response.getMessage());
                                } else {
                                    ToastUtils2.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.txt_use_failed);
                                }

                            }
                        }
                    }
                });
    }

    /**
     * These metrics follow the current orientation, which is why callers take the min and max to
     * get the short and long sides.
     */
    private int getDisplayHeightPixels() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    private int getDisplayWidthPixels() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Most send paths, the handler and resetCombo call this without a null check, so
     * setOnViewClickListener must be called before any gift is sent. Only the send click and the
     * rename path check for null.
     */
    private GiftPagerListener listener;

    public void setOnViewClickListener(GiftPagerListener listener) {
        this.listener = listener;
    }

    private AppCache localDataManager;
    private View cashInView;
    private GiftPagerHandler handler;

    /**
     * The handler is static and holds the view through a SoftReference, so queued messages do not
     * keep the view strongly reachable. Once the reference is cleared, every message is dropped.
     */
    private static class GiftPagerHandler extends Handler {
        private SoftReference<GiftPagerView> viewRef;

        public GiftPagerHandler(GiftPagerView view) {
            viewRef = new SoftReference<GiftPagerView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftPagerView view = viewRef.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                // Sends the head entry, removes it and repeats after 50 ms until the queue is
                // empty. For example, three queued entries give three onChatGiftSend calls over
                // about 100 ms. The drain stops while a batch is open (sendingCount != 0).
                case MESSAGE_WHAT_QUEUE_CHAT_GIFT:
                    if (view.pendingChatGifts != null) {
                        if (view.pendingChatGifts.size() > 0 && view.sendingCount == 0) {
                            ChatGiftEntity chatGift = view.pendingChatGifts.get(0);
                            if (chatGift != null) {
                                view.listener.onChatGiftSend(chatGift, view.sendMode, view.sendCount);
                            }
                            view.pendingChatGifts.remove(0);
                            this.sendEmptyMessageDelayed(MESSAGE_WHAT_QUEUE_CHAT_GIFT, 50);
                        }
                    }
                    break;
                case MESSAGE_WHAT_TOOL_NOTICE:
                    // Landscape dismisses the bonus dialog and removes the notice panel from
                    // layout, while portrait only makes the panel invisible so that the panel
                    // keeps its space.
                    if (view.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (view.giftBonusDialog != null) {
                            view.giftBonusDialog.dismiss();
                        }
                        view.toolNoticeLayout.setVisibility(GONE);
                    } else {
                        view.toolNoticeLayout.setVisibility(INVISIBLE);
                    }
                    break;
                case MESSAGE_WHAT_GIFT_COUNTER_TIMER:
                    view.sendPendingGift();
                    break;
                case MESSAGE_WHAT_SENT_GIFT_STATISTICS:

                    // Steps sendGiftTime toward sendingCount one at a time, 1 ms apart, re-arming
                    // the batch timer at each step. For example, from 2 to 5 this takes three
                    // steps. The mode is set to "stop" after the first step.
                    if (view.sendGiftTime != view.sendingCount) {
                        view.sendGiftTime++;
                        view.updatePendingGift();
                        view.sendMode =  "stop";
                        view.handler.sendEmptyMessageDelayed(MESSAGE_WHAT_SENT_GIFT_STATISTICS, 1);
                    }
                    break;
                case MESSAGE_WHAT_SEND_LIAN_SONG_GIFT:
                    // Adds a whole batch at once: sendingCount grows by sendCount, a new entry is
                    // queued, and updatePendingGift is called sendCount times. Each call reports
                    // the same running total and re-arms the one-second counter timer.
                    view.sendingCount = view.sendingCount + view.sendCount;
                    view.createAndQueueChatGift();
                    for (int i = 0; i < view.sendCount; i++) {
                        view.updatePendingGift();
                        view.sendMode =  "stop";
                    }
                    break;
                // Fires one second after the last dispatchGift and ends the type-5 combo.
                case MESSAGE_WHAT_COMBO_TIMER:
                    view.resetCombo();
                    break;
            }
        }
    }


    /**
     * Both are created in initView. The gift adapter receives each tab's list alongside the pager
     * adapters, and the tool adapter receives the same list object as the tool pager.
     */
    private GiftLandscapeStateAdapter landscapeGiftAdapter;
    private PackageToolLandscapeRvAdapter landscapeToolAdapter;

    public String getAnchorNick() {
        return anchorNick;
    }

    public List<FansOptionsEntity.FansCostEntity> getFansOptions() {
        return fansCosts;
    }

    public int getLoadType() {
        return loadType;
    }

    /**
     * The first type-5 gift of the cached list, set by loadGifts, or null when there is none.
     * setFinalSendGift picks it for the "lucky_gift" type.
     */
    public GiftsBean getLuckyGift() {
        return luckyGift;
    }

    private GiftsBean luckyGift;

    public String getVideoId() {
        return videoId;
    }

    public GuardOptionsEntity getmGuardOptions() {
        return mGuardOptions;
    }


    public int getmSendGiftTime() {
        return sendGiftTime;
    }

    /*
    发送礼物

     */
    public void sendGift(int count, String mode) {
        // The balance is checked and deducted before anything is queued, so a failed check leaves
        // every queue and counter as it was. Mode and count are stored first because
        // deductGiftCost reads them.
        sendMode = mode;
        sendCount = count;
        if (!deductGiftCost()) {
            // 余额不足不能送礼
            return;
        }
        // A single type-5 gift goes through the combo path. lastChatGift is built only when a
        // combo starts and is reported at once on every send, sendCount becomes the combo number,
        // and dispatchGift re-arms the one-second combo timer. For example, three sends within a
        // second report 1, 2, 3, and one second later onComboEnd receives 3.
        if (selectedGift != null && sendCount == 1 && selectedGift.getType() == 5) {
            sendMode =  "normal";

            if (comboIndex == 0) {
                lastChatGift = buildChatGift();
                lastChatGift.setGcnt(sendCount);
            }
            listener.onChatGiftSend(lastChatGift, sendMode, count);

            sendCount = ++comboIndex;
            dispatchGift(lastChatGift);
            return;
        }
        // A "lianSong" send sets the batch total to count, queues one entry carrying that count
        // and arms the one-second closing timer. For example, count 10 yields an entry with gcnt
        // 10, which sendPendingGift confirms after a second without more sends.
        if (sendMode.equals("lianSong")) { //连送处理
            sendingCount = sendCount;
            ChatGiftEntity chatGift = createAndQueueChatGift();
            updatePendingGift();
            listener.onComboGiftSend(chatGift, sendMode, sendCount);
        } else {
            // A plain tap opens a batch on the first tap, and every tap raises the total. For
            // example, four taps 300 ms apart give totals 1 to 4 on one entry, which closes about
            // one second after the last tap with gcnt 4.
            if (selectedGift != null && selectedGift.getAniType() == 4) {
                listener.onAnimGiftStart();
            }
            if (sendingCount == 0) {
                queueChatGift();
            }
            sendCount = ++sendingCount;
            updatePendingGift();
        }
    }

    /**
     * Debounces the batch: each call pushes the closing timer back to one second from now and
     * reports the newest entry with the running total.
     */
    public void updatePendingGift() {
        handler.removeMessages(MESSAGE_WHAT_GIFT_COUNTER_TIMER);
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT_GIFT_COUNTER_TIMER, 1000);

        if (pendingChatGifts.size() > 0) {
            listener.onGiftCountUpdate(sendingCount, pendingChatGifts.get(pendingChatGifts.size() - 1), sendMode, sendCount);
        }
    }

    /**
     * Restarts the one-second combo window and reports the combo number.
     */
    public void dispatchGift(ChatGiftEntity chatGift) {
        handler.removeMessages(MESSAGE_WHAT_COMBO_TIMER);
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT_COMBO_TIMER, 1000);
        listener.onGiftCountUpdate(comboIndex, chatGift, sendMode, sendCount);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the animation dialog when the panel leaves the window. Handler messages are not
        // removed here.
        if (giftAnimDialog != null) {
            giftAnimDialog.release();
        }
    }

    /**
     * Builds an entry with the same fields as queueChatGift and adds it to the queue without
     * touching any timer; the caller arms the timer through updatePendingGift. It needs a non-null
     * selectedGift.
     */
    public ChatGiftEntity createAndQueueChatGift() {
        ChatGiftEntity chatGift = new ChatGiftEntity();
        chatGift.setGtp(currentTab);
        chatGift.setGcnt(sendingCount);
        chatGift.gdid = (selectedGift.getId());
        chatGift.setGoodsPicUrl(selectedGift.getPic());
        chatGift.setGoodsAniUrl(selectedGift.getAni());
        chatGift.setGnm(selectedGift.getName());
        chatGift.setNk(YZBApplication.getUserInfo().getNickname());
        chatGift.setUlg(YZBApplication.getUserInfo().getAvatar());
        chatGift.setAnitype(selectedGift.getAniType());
        chatGift.setCosttype(selectedGift.getCostType());
        chatGift.setCost(selectedGift.getCost());
        pendingChatGifts.add(chatGift);
        return chatGift;
    }

    /**
     * Also copies the gift type, but does not queue the entry; the combo path keeps it as
     * lastChatGift instead.
     */
    public ChatGiftEntity buildChatGift() {
        ChatGiftEntity chatGift = new ChatGiftEntity();
        chatGift.setGtp(currentTab);
        chatGift.setGcnt(sendingCount);
        chatGift.gdid = (selectedGift.getId());
        chatGift.setGoodsPicUrl(selectedGift.getPic());
        chatGift.setGoodsAniUrl(selectedGift.getAni());
        chatGift.setGnm(selectedGift.getName());
        chatGift.setNk(YZBApplication.getUserInfo().getNickname());
        chatGift.setUlg(YZBApplication.getUserInfo().getAvatar());
        chatGift.setAnitype(selectedGift.getAniType());
        chatGift.setCosttype(selectedGift.getCostType());
        chatGift.setCost(selectedGift.getCost());
        chatGift.setType(selectedGift.getType());
        return chatGift;
    }

    public void loadPackageTools() {
        // Donate and use stay disabled until a tool is selected again, since selectTool turns them
        // back on. In loadType 3 the request type is 1, and fansId is sent with it.
        toolSelectLayout.setVisibility(VISIBLE);
        donateButton.setEnabled(false);
        useButton.setEnabled(false);
        int type = 0;
        if (loadType == 3) {
            type = 1;
        }
        CooperationApi.INSTANCE.getPackageTools(0, 100000, type + "", fansId + "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<PackageToolArrayEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                        // Before the response arrives, the package panels are shown from the list
                        // as last loaded. On any tab other than the package tab, all package
                        // panels are hidden.
                        if (currentTab == 4) {
                            if (packageTools != null && packageTools.size() <= 0) {
                                packageEmptyView.setVisibility(VISIBLE);
                                packageToolsLayout.setVisibility(GONE);
                                packageRecordLayout.setVisibility(VISIBLE);
                            } else {
                                packageEmptyView.setVisibility(GONE);
                                packageToolsLayout.setVisibility(VISIBLE);
                                packageRecordLayout.setVisibility(GONE);
                            }
                        } else {
                            packageRecordLayout.setVisibility(GONE);//礼物界面上没有背包
                            packageEmptyView.setVisibility(GONE);
                            packageToolsLayout.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable PackageToolArrayEntity entity) {
                        // 每次重新加载前清空旧数据，避免重复
                        packageTools.clear();
                        if (entity.getList() != null && entity.getList().size() > 0) {
                            for (PackageToolEntity item : entity.getList()) {

                                if (loadType == 3) {
                                    if (item.getType() == 7 || item.getType() == 6) {
                                        packageTools.add(item);
                                    }
                                } else {
                                    if (item.getType() == 3 || item.getType() == 1 || item.getType() == 2 || item.getType() == 4 ||
                                            item.getType() == 5 || item.getType() == 7 || item.getType() == 8 || item.getType() == 9 || item.getType() == 6 || item.getType() == 10
                                            || item.getType() == 13) {
                                        packageTools.add(item);
                                    }
                                }


                            }
                        }
                        // Both adapters receive the same list object. Rebinding the indicator
                        // updates its page count for the new data.
                        packageToolAdapter.setData(packageTools);
                        landscapeToolAdapter.setData(packageTools);

                        toolPageIndicator.setViewPager(packageViewPager);
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {

                    }

                    @Override
                    public void onResponse(@Nullable BaseResponse<PackageToolArrayEntity> response) {

                    }
                });
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    /**
     * Replaces selectedGift with a new GiftsBean holding only animation, cost, id, picture and
     * name. Its type is not copied, so the type checks in sendGift and in the send click see
     * whatever a new GiftsBean holds. pendingGift is left as it was.
     */
    public void setCurrentGift(GiftsBean currentGift) {

        selectedGift = new GiftsBean();
        selectedGift.setAni(currentGift.getAni());
        selectedGift.setAniType(currentGift.getAniType());
        selectedGift.setCost(currentGift.getCost());
        selectedGift.setCostType(currentGift.getCostType());
        selectedGift.setId(currentGift.getId());
        selectedGift.setPic(currentGift.getPic());
        selectedGift.setName(currentGift.getName());
    }

    /**
     * The fan id is sent with the tool request, so the tools are fetched again for the new id.
     */
    public void setFansOptions(List<FansOptionsEntity.FansCostEntity> fansOptions, long fansId) {


        this.fansCosts = fansOptions;
        this.fansId = fansId;
        loadPackageTools();
    }

    public void setFinalSendGift(String type) {
        // "lucky_gift" picks the first type-5 gift; any other value picks the currently selected
        // gift.
        if ("lucky_gift".equals(type)) {
            finalSendGift = luckyGift;
        } else {
            finalSendGift = selectedGift;
        }
    }

    public void showGiftList() {
        showGiftLayout.setVisibility(VISIBLE);
        showVipLayout.setVisibility(GONE);
    }

    /**
     * Jumps the noble pager to the first noble whose level matches. If none matches, the pager
     * stays where it was, though the noble panel is shown either way.
     */
    public void showNobleVip(int level) {
        showGiftLayout.setVisibility(GONE);
        showVipLayout.setVisibility(VISIBLE);
        for (int i = 0; i < mNobleList.size(); i++) {
            if (level == mNobleList.get(i).getNobleLevel()) {
                noblePager.setCurrentItem(i);
                break;
            }
        }

    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding the panel switches it back to the gift list, so it always reopens on gifts rather
        // than on the noble panel.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {

            showGiftList();
        }
        super.setVisibility(visibility);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the panel, so taps on its empty areas
        // do not pass to the views behind it.
        return true;
    }

    @SuppressLint("StringFormatMatches")
    public void refreshBalance() {
        // Both amounts are read from GiftCountStore, the same store that deductGiftCost updates.
        eCoinText.setText(context.getString(R.string.e_coin_count, GiftCountStore.UserPrivilegeHolder.getUserProperty().getEcoin()));
        diamondText.setText(context.getString(R.string.diamonds_count, GiftCountStore.UserPrivilegeHolder.getUserProperty().getBarley()));
    }


    /**
     * 设置是否显示特殊礼物入口
     *
     * @param isShort true 时隐藏特殊礼物入口
     */
    public void setShortVideo(boolean isShort) {
        if (isShort) {
            vipGiftLayout.setVisibility(GONE);
        } else {
            vipGiftLayout.setVisibility(VISIBLE);
        }

    }

    public void setOrientation(int orientation) {
        // The stored orientation decides whether tool details use the bonus dialog or the notice
        // panel. Landscape adds 0 dp to the panel height and removes the notice from layout, while
        // portrait adds 92 dp and keeps the notice's space.
        this.orientation = orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setPanelHeight(0);
            toolNoticeLayout.setVisibility(GONE);
        } else {
            setPanelHeight(92);
            toolNoticeLayout.setVisibility(INVISIBLE);
        }
    }

    private TextView toolNumberText;

    /**
     * Sent with useTool only for type-1 tools, and only when non-empty.
     */
    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public void setmGuardOptions(GuardOptionsEntity mGuardOptions) {
        this.mGuardOptions = mGuardOptions;
    }

    public void setmSendGiftTime(int mSendGiftTime) {
        this.sendGiftTime = mSendGiftTime;
    }

    public void resetCombo() {
        // Resetting the index makes the next type-5 send build a fresh lastChatGift. The host
        // receives the last entry and the final combo count.
        comboIndex = 0;
        listener.onComboEnd(lastChatGift, sendMode, sendCount);
    }

    public void onPackageToolUsed() {
    }

    private void onNobleOpenConfirmed() {

    }
}
