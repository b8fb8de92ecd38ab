/*
 * Runs a coin recharge screen. It loads price option lists for each payment platform, shows the
 * Alipay list first, lets the user switch between Alipay, WeChat Pay and PayPal tabs, and starts
 * the chosen platform's payment from the submit button. onCreate may instead hand off to an
 * external recharge URL taken from the app cache and then finish. Network callbacks fill the
 * activity's cached lists and scales, and the tab clicks copy one cached list into
 * currentOptionList, which the grid adapter displays. Payment results either add coins locally or
 * reload the count through the user info view model, then update the label and post an
 * EcoinChangedEvent.
 */
package com.qz.video.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.lorvedor.module.livestudio.api.GiftApi;
import com.lorvedor.module.livestudio.paycontrol.PayControlApi;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ApiCallback;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.brivatix.common.util.ToastUtil;
import com.talteren.bridge.model.UserModel;
import com.talteren.bridge.pay.PayHelperModel;
import com.talteren.bridge.pay.PayResult;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.CashInOptionEntityArray;
import com.talteren.network.bean.WxTokenResponse;
import com.talteren.network.bean.pay.CashInOptionEntity;
import com.talteren.network.bean.pay.WeixinPayControlEntity;
import com.furolive.window.WindowHelper;
import com.qz.video.activity_new.activity.PayRecordActivity;
import com.qz.video.adapter.CashInOptionsRvAdapter;
import com.qz.video.adapter.OtherPayRvAdapter;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.base.BaseActivity;
import com.qz.video.bean.pay.OtherPayEntity;
import com.qz.video.bean.pay.PaypalOrderResult;
import com.qz.video.bean.serverparam.WxAssetEntity;
import com.qz.video.mvp.event.EcoinChangedEvent;
import com.qz.video.utils.BuildChannelFlags;
import com.qz.video.utils.InstalledAppChecker;
import com.qz.video.utils.JumpHelper;
import com.qz.video.utils.MediaPathUtils;
import com.qz.video.utils.NumberUtils;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.view.FeelScrollView;
import com.rockingzoo.R;
import com.obtavo.domainlayer_public_related.model.UserStaticInfoRelatedViewModel;

import sdk.base.common.alipay.AlipayResult;
import lib.video.base.cache.AppCache;
import app.lotus.api.CooperationApi;
import sdk.base.social.listener.ThirdLoginListener;
import sdk.base.social.wxpay.WxPayHelper;
import sdk.base.social.wxpay.callback.WxPayCallback;
import app.user.data.store.GiftCountStore;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The network callbacks and the click handler share the option lists, their scales, ecoinCount and
 * weixinPayControl. Tab clicks read whatever those callbacks have stored so far.
 */
@Deprecated
public class CashInActivityEx extends BaseActivity {

    @BindView(R.id.cash_title)
    TextView cash_title;

    @BindView(R.id.cash_in_explain_tv)
    TextView mTvCashExplain;

    @BindView(R.id.cash_in_explain_tv_weixin)
    TextView mTvCashExplainWeixin;

    @BindView(R.id.cash_in_left_ecoin)
    TextView mTvEcoinCount;

    @BindView(R.id.ctv_ali_pay)
    CheckedTextView mCtvAlipay;

    @BindView(R.id.ctv_weixin_pay)
    CheckedTextView mCtvWeiXinPay;

    @BindView(R.id.ctv_paypal_pay)
    CheckedTextView mCtvPaypalWay;

    @BindView(R.id.ll_paypal_way)
    LinearLayout mLlPaypalWay;

    @BindView(R.id.rv_cash_in_options_list)
    RecyclerView mRvCashOptionList;

    @BindView(R.id.cash_in_input_layout)
    View mLLCashInputLayout;

    @BindView(R.id.edit_cash_in_number)
    EditText mEtCashInput;

    @BindView(R.id.tv_cash_in_hint)
    TextView mTvCashHint;

    @BindView(R.id.scroll_view)
    FeelScrollView mScrollView;

    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;

    @BindView(R.id.view_cash_title_shader)
    View mViewShader;

    @BindView(R.id.other_pay_list)
    RecyclerView mRvOtherList;

    @BindView(R.id.ll_weixin_way)
    View llWeixinWay;

    @BindView(R.id.ll_ali_way)
    View llAliWay;

    @BindView(R.id.ll_oppo_way)
    View llOppoWay;

    @BindView(R.id.tv_recharge_pro)
    TextView mTvRecharge;

    @BindView(R.id.ctv_recharge_pro)
    CheckedTextView mCtvRecharge;

    @BindView(R.id.ll_pro)
    LinearLayout mLlPro;

    /**
     * Read from the launching intent and sent back unchanged in the coin-change broadcast built by
     * notifyEcoinChanged.
     */
    private boolean isFromOther;

    /**
     * Local copy of the user's coin balance. Successful WeChat and Alipay-handler payments add to
     * it, and refreshEcoinFromServer overwrites it.
     */
    private long ecoinCount = 0;
    /**
     * Coin rates taken from the WeChat (weixinBaseScale) and Alipay (baseScale) option responses.
     * The matching tab click passes one of them to the adapter's setCoinRate.
     */
    private float weixinBaseScale;
    private float baseScale;
    /**
     * The list instance handed to the adapter. Tab clicks clear and refill this same list, and the
     * text watcher treats its last element as the custom-amount entry when that element's pinned
     * value is 4.
     */
    private List<CashInOptionEntity> currentOptionList;
    private List<CashInOptionEntity> weixinOptionList;
    private List<CashInOptionEntity> aliOptionList;
    private List<CashInOptionEntity> paypalOptionList;
    private WeixinPayControlEntity weixinPayControl;
    /**
     * Coins per unit of typed amount, used by the custom-amount watcher. It stays 10 until an
     * Alipay options response supplies a scale.
     */
    private float ecoinScale = 10f;
    @BindView(R.id.cash_in_tip_tv)
    AppCompatTextView cashInTip;
    /**
     * Created in onCreate with a SoftReference to this activity, so a message that arrives after
     * the activity is gone is ignored.
     */
    private PayResultHandler payHandler;
    private AppCache configCache;
    private CashInOptionsRvAdapter cashInOptionsAdapter;
    private OtherPayRvAdapter otherPayAdapter;
    /**
     * Passed as the result listener to WxPayHelper.pay in payByWeixin. Every branch dismisses the
     * loading dialog that payByWeixin showed, except success with no selected option.
     */
    private ThirdLoginListener payCallback = new ThirdLoginListener() {

        @Override
        public void onComplete(Bundle params) {
            // Resetting the cached first-recharge award list to an empty JSON array also happens
            // on Alipay-handler and PayPal success.
            AppCache.getInstance().putString("first_recharge_award_list", "[]");
            ToastUtils2.showRes(getApplicationContext(), R.string.msg_cash_in_success);
            CashInOptionEntity cashInOptionEntity = cashInOptionsAdapter.getSelectedItem();
            if (cashInOptionEntity != null) {
                // The selected option is read when the result arrives, not when payment started.
                // The local count grows by ecoin plus free, and ecoinCount starts at 0 and is also
                // set from the server value on each user info refresh.
                ecoinCount += cashInOptionEntity.getEcoin() + cashInOptionEntity.getFree();
                updateEcoinCount(ecoinCount);
                dismissDialog();
                notifyEcoinChanged();
            }
        }

        @Override
        public void onError() {
            ToastUtils2.showRes(getApplicationContext(), R.string.msg_pay_failed);
            dismissDialog();
        }

        @Override
        public void onCancel() {
            ToastUtils2.showRes(getApplicationContext(), R.string.msg_pay_cancel);
            dismissDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three view models are created before any early exit. payByAlipay uses payHelperModel
        // and refreshUserInfo uses userStaticInfoViewModel.
        payHelperModel = new ViewModelProvider(this).get(PayHelperModel.class);
        userModel = new ViewModelProvider(this).get(UserModel.class);
        userStaticInfoViewModel = new ViewModelProvider(this).get(UserStaticInfoRelatedViewModel.class);

        // When YZBApplication reports isVisible, the screen shows an advice toast and closes
        // before inflating any layout or starting any load.
        if (YZBApplication.getInstance().isVisible()){
            Toast.makeText(this, R.string.push_not_living_massage_advise, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        //外链充值地址
        String thirdGoldUrl = AppCache.getInstance().getString("key_live_room_recharge_path");
        // A non-empty cached recharge path replaces this screen with a browser view. The session
        // id is joined with "?" or "&" depending on whether the path already has a query, and
        // appname is appended after it. For example, "pay" becomes
        // "pay?sessionid=S&appname=enjoy", and "pay?a=1" becomes
        // "pay?a=1&sessionid=S&appname=enjoy".
        if (!TextUtils.isEmpty(thirdGoldUrl)){
            try {
                String url = thirdGoldUrl;
                    if (url.contains("?")){
                        url += "&sessionid=" + AppLocalConfig.getSessionId();
                    }else {
                        url += "?sessionid=" + AppLocalConfig.getSessionId();
                    }

                url += "&appname=" + "enjoy";

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);

                // The activity closes only after startActivity returns. Any exception while
                // building or launching the intent falls through to the normal recharge screen.
                finish();
                return;
            }catch (Exception e){

            }
        }

        setContentView(R.layout.activity_cash_in_new);

        // The two boolean flags are passed to BaseActivity as they stand, with the status bar
        // colour resource.
        applyStatusBar(false, true, R.color.coin_recharge_status_bar_color);

        isFromOther = getIntent().getBooleanExtra("key_is_source_from_other", false);

        // The lists are created before initViews and the loads because the text watcher and the
        // network callbacks dereference them without null checks.
        currentOptionList = new ArrayList<>();
        weixinOptionList = new ArrayList<>();
        aliOptionList = new ArrayList<>();
        paypalOptionList = new ArrayList<>();

        payHandler = new PayResultHandler(this);
        configCache = AppCache.forContext(this);

        initViews();

        // The row bound to ll_oppo_way is hidden unconditionally, and nothing here ever shows it
        // again.
        llOppoWay.setVisibility(View.GONE);

        // The WeChat control request shows a loading dialog while it runs. Its result decides
        // whether the WeChat tab shows in-app options or opens an external page.
        loadWeixinPayControl();
        // The option lists load asynchronously, and their responses may arrive in any order.
        loadCashInOptions(7);//支付宝
        loadCashInOptions(1);//微信
        loadCashInOptions(17);
        loadOtherPayList();
    }

    private void loadWeixinPayControl() {
         // Only onSuccess stores anything. If the request fails or returns null, weixinPayControl
         // stays null, and onViewClick then treats WeChat as an in-app tab.
         PayControlApi.INSTANCE.getWeixinPayControl().subscribe(new ApiCallback<WeixinPayControlEntity>(){
             @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                showLoadingRes(R.string.loading_data,false,false);
            }
            @Override
            public void onResponse(@Nullable BaseResponse<WeixinPayControlEntity> response) {
            }

             @Override
             public void onFailure(@NonNull Throwable e) {

             }

             @Override
             public void onFinish() {
                 super.onFinish();
                 dismissDialog();
             }

             @Override
             public void onSuccess(@Nullable WeixinPayControlEntity result) {
                 // The isFinishing check keeps a late response from touching a closing activity.
                 // The same check guards the other load callbacks.
                 if (isFinishing()) return;
                 if (result == null) return;
                 weixinPayControl = result;
             }
         });
    }

    /**
     * Sets up both grids, the option click handling, the custom-amount watcher, the title shader
     * and PayPal visibility. It depends on configCache, which onCreate assigns before calling it,
     * for the agreement text.
     */
    private void initViews() {
        if (getIntent() != null) {
            // An optional extra_title extra overrides the layout's title. An empty or missing
            // extra keeps the default title.
            String title = getIntent().getStringExtra("extra_title");
            if (!TextUtils.isEmpty(title)) {
                cash_title.setText(title);
            }
        }

        cashInOptionsAdapter = new CashInOptionsRvAdapter(activity);
        mRvCashOptionList.setLayoutManager(new GridLayoutManager(activity, 3));
        mRvCashOptionList.setAdapter(cashInOptionsAdapter);
        // Nested scrolling is turned off so the grids scroll as part of the outer FeelScrollView
        // instead of on their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mRvCashOptionList.setNestedScrollingEnabled(false);
        }

        cashInOptionsAdapter.setItemBinder(new CommonBaseRvAdapter.ItemBinder<CashInOptionEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder helper, CashInOptionEntity item, int position) {
                // Selection is tracked by the adapter, and onViewClick reads it back with
                // getSelectedItem on submit.
                cashInOptionsAdapter.setSelectedPosition(position);
                // An option whose pinned value is 4 is the custom-amount entry, so picking it
                // shows the input box. Any other option hides the box.
                if (item.getPinned() == 4) {
                    setCashInputVisible(true);
                } else {
                    setCashInputVisible(false);
                }

                FeelScrollView scrollView = mScrollView;
                if (scrollView != null) {
                    scrollView.resetScroll();
                }
            }
        });

        // The agreement text is built with its clickable name span and wired to
        // LinkMovementMethod, but the view is then set to GONE.
        SpannableString buildAssetAgreementText = buildAssetAgreementText();

        mTvCashExplain.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮
        mTvCashExplain.setMovementMethod(LinkMovementMethod.getInstance());
        mTvCashExplain.setText(buildAssetAgreementText);
        mTvCashExplain.setVisibility(View.GONE);

        mEtCashInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The typed amount is applied only while the last entry of the current list is the
                // custom entry, pinned 4. Otherwise typing has no effect on any option.
                if (currentOptionList.size() > 0 && currentOptionList.get(currentOptionList.size() - 1).getPinned() == 4) {
                    // For example, typing "50" with ecoinScale 10 gives 500 coins in the hint, and
                    // the entry is set to rmb 5000 and free 0. The amount is stored multiplied by
                    // 100.
                    int inputCount = NumberUtils.parseInt(charSequence != null ? charSequence.toString() : "0");
                    int ecoin = (int) (inputCount * ecoinScale);

                    mTvCashHint.setText(String.format(getString(R.string.cash_in_hint_ecoin), ecoin));

                    CashInOptionEntity cashInOptionEntity = currentOptionList.get(currentOptionList.size() - 1);
                    // The entry is changed in place inside currentOptionList, so the submit button
                    // reads the typed amount from the selected item without any further copy.
                    cashInOptionEntity.setFree(0);
                    cashInOptionEntity.setRmb(inputCount * 100);
                    cashInOptionEntity.setEcoin(ecoin);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Each other-pay entry opens through JumpHelper, with its title and with getIcon_url used
        // as the page URL.
        otherPayAdapter = new OtherPayRvAdapter(activity);
        mRvOtherList.setLayoutManager(new GridLayoutManager(activity, 1));
        mRvOtherList.setAdapter(otherPayAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mRvOtherList.setNestedScrollingEnabled(false);
        }
        otherPayAdapter.setItemBinder(new CommonBaseRvAdapter.ItemBinder<OtherPayEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder helper, OtherPayEntity item, int position) {
                JumpHelper.start(activity, JumpHelper.Builder.builder().title(item.getTitle()).url(item.getIcon_url()));
            }
        });

        mScrollView.setOnScrollChangedListener(new FeelScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // The title shader becomes fully opaque once the scroll passes half the title
                // height. For example, with a 120 px title it appears at scrollY 60 and hides
                // again below that.
                if (scrollY >= (mFlTitle.getMeasuredHeight() / 2)) {
                    mViewShader.setAlpha(1f);
                } else {
                    mViewShader.setAlpha(0f);
                }
            }
        });

        // The PayPal row is shown only when the app has PayPal enabled and the build is not a
        // restricted channel.
        if (YZBApplication.getInstance().isPayPalEnabled() && !BuildChannelFlags.isRestrictedChannel()) {
            mLlPaypalWay.setVisibility(View.VISIBLE);
        } else {
            mLlPaypalWay.setVisibility(View.GONE);
        }

        mTvRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
    }

    /**
     * Each time the screen comes back to the foreground, leftover dialogs are dismissed and the
     * coin count is reloaded. After an Alipay payment through payHelperModel, this reload is what
     * updates the count, since that result path only shows a toast.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dismissDialog();
        refreshUserInfo();
    }

    @Override
    protected boolean enableButterKnife() {
        return true;
    }

    private UserStaticInfoRelatedViewModel userStaticInfoViewModel;
    private UserModel userModel;
    private PayHelperModel payHelperModel;

    /**
     * 刷新显示的用户钻石数
     */
    private Unit refreshEcoinFromServer() {
        // Reads the balance held by GiftCountStore after the view model refresh and skips the
        // update once the activity is finishing.
        if (!isFinishing()) {
            // The ecoinCount field and the label are refreshed from UserAssetStore and the change
            // event is posted.
            ecoinCount = GiftCountStore.UserPrivilegeHolder.userInfo().getEcoin();
            updateEcoinCount(ecoinCount);
        }

        // The Kotlin-facing callback type is Unit, and null is returned in its place.
        return null;
    }

    /**
     * One request per platform code: 7 fills the Alipay list, 1 the WeChat list and 17 the PayPal
     * list. Failures and empty option lists leave the earlier contents unchanged.
     */
    private void loadCashInOptions(final int payType) {
        PayControlApi.INSTANCE.getCashInOptions(payType).subscribe(new ApiCallback<CashInOptionEntityArray>() {
            @Override
            public void onResponse(@Nullable BaseResponse<CashInOptionEntityArray> response) {

            }

            @Override
            public void onFailure(@NonNull Throwable e) {

            }

            @Override
            public void onSuccess(@Nullable CashInOptionEntityArray result) {
                    if (isFinishing()) return;
                    if (result == null) return;
                    // Only the Alipay options response sets ecoinScale, the rate used by the
                    // custom-amount input.
                    if (payType == 7) {
                        // The scale is read before the option list null check, so an Alipay
                        // response with no option list still changes the custom-amount rate.
                        ecoinScale = result.getScale();
                    }
                     if (result.getOptionlist() != null) {
                        // Only the Alipay response (7) replaces the displayed list and coin rate.
                        // The WeChat (1) and PayPal (17) responses are only cached until their tab
                        // is chosen, so choosing one before it arrives shows an empty list.
                        if (payType == 7) {
                            aliOptionList.clear();
                            aliOptionList.addAll(result.getOptionlist());

                            currentOptionList.clear();
                            currentOptionList.addAll(aliOptionList);
                            cashInOptionsAdapter.setData(currentOptionList);
                            // baseScale is kept so that clicking the Alipay tab later can restore
                            // the same rate to the adapter.
                            baseScale = result.getBasescale();
                            cashInOptionsAdapter.setCoinRate(baseScale);
                        } else if (payType == 1) { //微信支付
                            // The WeChat rate is stored here and applied to the adapter only when
                            // the WeChat in-app tab is chosen.
                            weixinBaseScale = result.getBasescale();
                            weixinOptionList.clear();
                            weixinOptionList.addAll(result.getOptionlist());
                        } else if (payType == 17) {
                            paypalOptionList.clear();
                            paypalOptionList.addAll(result.getOptionlist());
                        }
                    }
            }
        });
    }

    private void loadOtherPayList() {
        CooperationApi.getOtherPayList().subscribe(new ApiCallback<List<OtherPayEntity>>() {
                @Override
                public void onSuccess(@Nullable List<OtherPayEntity> otherPayEntityList) {
                    if (isFinishing()) return;
                    if(otherPayEntityList == null) return;
                    // A null result leaves the adapter empty. Any non-null list, even an empty
                    // one, replaces the adapter's data.
                    otherPayAdapter.setData(otherPayEntityList);
                }

                @Override
                public void onResponse(@Nullable BaseResponse<List<OtherPayEntity>> response) {

                }

                @Override
                public void onFailure(@NonNull Throwable e) {

                }
            });
    }

    /**
     * The label update is skipped if the view is not bound, but the EcoinChangedEvent is posted in
     * every call.
     */
    private void updateEcoinCount(long ecoin) {

        if (mTvEcoinCount != null) {
            mTvEcoinCount.setText(ecoin + "");
        }

        EventBus.getDefault().post(new EcoinChangedEvent(ecoin));
    }

    /**
     * The amount is passed through to payHelperModel as is. The result comes back through
     * onAliPayResultCallback, which leads to handleAliPayResult.
     */
    private void payByAlipay(long rmb) {
        payHelperModel.payByZfb(this, false, rmb, (result, success) -> onAliPayResultCallback(result, success));
    }

    /**
     * Maps the status to a toast: "9000" shows success, "8000" shows the confirmation message,
     * "6001" shows nothing, and any other status shows failure. It does not change ecoinCount.
     */
    private Unit handleAliPayResult(PayResult result, Boolean aBoolean) {
        String resultStatus = result.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtil.show(EVBaseNetworkClient.appContext, getString(R.string.msg_cash_in_success));
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtil.show(EVBaseNetworkClient.appContext, getString(R.string.msg_cash_in_confirmation));
        } else if (!TextUtils.equals(resultStatus, "6001")) {
            ToastUtil.show(EVBaseNetworkClient.appContext, getString(R.string.msg_pay_failed));
        }
        return null;
    }

    /**
     * Handles message code 100 with an Alipay result string in msg.obj. On "9000" it adds the
     * selected option's coins, as payCallback does; the other statuses only toast.
     */
    public static class PayResultHandler extends Handler {
        private SoftReference<CashInActivityEx> activityRef;

        public PayResultHandler(CashInActivityEx activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The SoftReference may be cleared, and then the message is dropped without any toast.
            CashInActivityEx activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 100: {
                    // msg.obj must be the raw result String; any other type fails at this cast.
                    AlipayResult result = new AlipayResult((String) msg.obj);
                    //转化为状态码
                    String resultStatus = result.getResultStatus();

                    //判断resultStatus 为"9000"则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils2.showRes(activity, R.string.msg_cash_in_success);
                        CashInOptionEntity cashInOptionEntity = activity.cashInOptionsAdapter.getSelectedItem();
                        if (cashInOptionEntity != null) {
                            // For example, a selected option with ecoin 600 and free 60 raises the
                            // count by 660 before the label and event are updated.
                            activity.ecoinCount += cashInOptionEntity.getEcoin() + cashInOptionEntity.getFree();
                            activity.updateEcoinCount(activity.ecoinCount);

                            activity.dismissDialog();
                            activity.notifyEcoinChanged();
                        }
                        AppCache.getInstance().putString("first_recharge_award_list", "[]");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils2.showRes(activity, R.string.msg_cash_in_confirmation);
                    } else if (TextUtils.equals(resultStatus, "6001")) {

                    } else {
                        ToastUtils2.showRes(activity, R.string.msg_pay_failed);
                    }
                    break;
                }
            }
        }
    }

    private void notifyEcoinChanged() {
        // The first successful payment sets both flags in configCache. Later payments find
        // key_first_recharge_flag already true and leave the reward flag alone.
        boolean hasFirstRecharge = configCache.getBoolean("key_first_recharge_flag", false);
        if (!hasFirstRecharge) {
            configCache.putBoolean("key_recharge_reward_flag", true);
            configCache.putBoolean("key_first_recharge_flag", true);
        }

        // The coin-change broadcast is sent on every call, whether or not this was the first
        // recharge.
        Intent intent = new Intent("action_e_coin_change");
        intent.putExtra("key_is_source_from_other", isFromOther);
        sendBroadcast(intent);
    }

    @Override
    @OnClick({R.id.icon_back, R.id.tv_cash_in_record, R.id.cash_in_tip_tv, R.id.btn_cash_submit, R.id.ctv_ali_pay, R.id.ctv_weixin_pay, R.id.tv_recharge_pro, R.id.ctv_paypal_pay, R.id.ctv_recharge_pro})
    public void onViewClick(View view) {
        // The ids are checked with separate if statements, not else-if. Each view matches one
        // branch, and the checks after a matching branch still run.
        super.onViewClick(view);

        if (R.id.icon_back == view.getId()) {
            finish();
        }

        if (R.id.tv_cash_in_record == view.getId()) {
            Intent intent = new Intent(this, PayRecordActivity.class);
            intent.putExtra("extra_activity_type", "cash_in_record");
            startActivity(intent);
        }

        // The FAQ page URL comes from configCache and opens through JumpHelper with type 5.
        if (R.id.cash_in_tip_tv == view.getId()){
            String url = AppCache.forContext(activity).getString("key_param_asset_faq_url");
            JumpHelper.start(activity, JumpHelper.Builder.builder().url(url).type(5).title(getString(R.string.faq_assert)));
        }

        if (R.id.btn_cash_submit == view.getId()) {
            // Payment starts only after the agreement checkbox is ticked. Otherwise a reminder
            // toast is shown and nothing else happens.
            if (!mCtvRecharge.isChecked()){
                ToastUtils2.showRes(activity, R.string.recharge_pro_tips);
                return;
            }

            CashInOptionEntity cashInOptionEntity = cashInOptionsAdapter.getSelectedItem();
            if (cashInOptionEntity != null) {
                // The selected option's platform code chooses the payment path: 1 for WeChat, 7
                // for Alipay and 17 for PayPal. Other codes do nothing.
                if (cashInOptionEntity.getPlatform() == 1) { //微信付款
                    payByWeixin(cashInOptionEntity.getRmb());
                } else if (cashInOptionEntity.getPlatform() == 7) {
                    // Only the Alipay path rejects a zero amount, such as a custom entry whose
                    // typed amount produced rmb 0.
                    if (cashInOptionEntity.getRmb() > 0) {
                        payByAlipay(cashInOptionEntity.getRmb());
                    } else {
                        ToastUtils2.showRes(getApplicationContext(), R.string.msg_cash_in_need_select_amount);
                    }
                } else if (cashInOptionEntity.getPlatform() == 17) {
                    // PayPal needs the option's product id to create the order and its rmb to
                    // price the request.
                    requestPaypalOrder(cashInOptionEntity);
                }
            } else {
                ToastUtils2.showRes(getApplicationContext(), R.string.msg_cash_in_need_select_amount);
            }
        }

        // The Alipay tab restores baseScale and the cached Alipay list and drops the previous
        // selection, so the user must pick an amount again.
        if (R.id.ctv_ali_pay == view.getId()) {
            mCtvAlipay.setChecked(true);
            mCtvPaypalWay.setChecked(false);
            mCtvWeiXinPay.setChecked(false);

            cashInOptionsAdapter.setCoinRate(baseScale);
            currentOptionList.clear();
            currentOptionList.addAll(aliOptionList);
            cashInOptionsAdapter.setData(currentOptionList);
            cashInOptionsAdapter.clearSelection();

            mTvCashExplainWeixin.setVisibility(View.INVISIBLE);
        }

        if (R.id.ctv_weixin_pay == view.getId()) {
            // The in-app WeChat list is used when no control entity has loaded, when isControl is
            // true, or on a restricted channel. Otherwise the control entity's URL is opened as a
            // web page.
            if (weixinPayControl==null || weixinPayControl.isControl() || BuildChannelFlags.isRestrictedChannel()) {
                mCtvPaypalWay.setChecked(false);
                mCtvAlipay.setChecked(false);
                mCtvWeiXinPay.setChecked(true);

                cashInOptionsAdapter.setCoinRate(weixinBaseScale);
                currentOptionList.clear();
                currentOptionList.addAll(weixinOptionList);
                cashInOptionsAdapter.setData(currentOptionList);
                cashInOptionsAdapter.clearSelection();

                setCashInputVisible(false);
                mTvCashExplainWeixin.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(weixinPayControl.getUrl())) {
                    // The external WeChat page opens only when InstalledAppChecker reports the app
                    // installed. Otherwise an install prompt is shown.
                    if (InstalledAppChecker.INSTANCE.isInstalled(this)) {
                        JumpHelper.start(activity, JumpHelper.Builder.builder().title(getString(R.string.weixin_cash)).url(weixinPayControl.getUrl()));
                    } else {
                        ToastUtils2.showRes(activity, R.string.install_chat);
                    }
                } else {
                    ToastUtils2.showText(activity, getString(R.string.cant_support_weixin_cash));
                }
            }
        }

        // The PayPal tab swaps in the cached PayPal list and clears the selection. It does not
        // call setCoinRate.
        if (R.id.ctv_paypal_pay == view.getId()) {
            mCtvAlipay.setChecked(false);
            mCtvWeiXinPay.setChecked(false);
            mCtvPaypalWay.setChecked(true);

            currentOptionList.clear();
            currentOptionList.addAll(paypalOptionList);
            cashInOptionsAdapter.setData(currentOptionList);
            cashInOptionsAdapter.clearSelection();

            mTvCashExplainWeixin.setVisibility(View.INVISIBLE);
        }

        // The protocol page URL is read from YZBApplication's config, not from configCache.
        if (R.id.tv_recharge_pro == view.getId()){
            String url = YZBApplication.getConfig().getString("key_recharge_pro");
            JumpHelper.start(activity, JumpHelper.Builder.builder().url(url).type(5).title(getString(R.string.recharge_pro_names)));
        }

        if (R.id.ctv_recharge_pro == view.getId()){
            // The checkbox state changes only through this toggle, and submit reads it with
            // isChecked.
            mCtvRecharge.toggle();
        }
    }

    /**
     * Returns an empty SpannableString when the cached JSON is missing, does not parse, has no
     * content, or has no "#name#" placeholder. Any exception is printed and also yields that
     * result.
     */
    private SpannableString buildAssetAgreementText() {
        SpannableString spanableInfo = new SpannableString("");

        try {
            String wxAssetString = configCache.getString("key_param_wx_asset_json", "");
            if (!TextUtils.isEmpty(wxAssetString)) {
                WxAssetEntity wxAssetEntity = MediaPathUtils.parseJson(wxAssetString, WxAssetEntity.class);
                if (wxAssetEntity != null) {
                    String tip = wxAssetEntity.content;
                    final String name = wxAssetEntity.name;
                    if (!TextUtils.isEmpty(tip) && tip.contains("#name#")) {
                        // The placeholder is replaced by the entity's name. For example, content
                        // "Read #name# now" with name "Terms" gives "Read Terms now".
                        tip = tip.replace("#name#", name);
                        spanableInfo = new SpannableString(tip);
                        final WxAssetEntity finalWxAssetEntity = wxAssetEntity;
                        final String finalTip = tip;
                        ClickableSpan span = new ClickableSpan() {
                            @Override
                            public void onClick(View tv) {
                                if (!TextUtils.isEmpty(finalWxAssetEntity.url)) {
                                    JumpHelper.start(activity, JumpHelper.Builder.builder().title(name).url(finalWxAssetEntity.url));
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // The span is shown as a link colour only when a URL exists.
                                // Otherwise it takes the tip colour and loses its underline,
                                // although it is still attached.
                                if (ds != null) {
                                    if (!TextUtils.isEmpty(finalWxAssetEntity.url)) {
                                        ds.setColor(getResources().getColor(R.color.volite));
                                    } else {
                                        ds.setColor(getResources().getColor(R.color.pay_tip_color));
                                        ds.setUnderlineText(false);
                                    }
                                }
                            }
                        };
                        // 只有名称部分可点击
                        if (name.length() < tip.length()) {
                            // In the example above, indexOf finds "Terms" at 5, so the span covers
                            // characters 5 to 10.
                            int index = finalTip.indexOf(name);
                            spanableInfo.setSpan(span, index, index + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spanableInfo;
    }

    /**
     * Public bridges that the payHelperModel and view model lambdas call. They return the private
     * handlers' results.
     */
    public Unit onAliPayResultCallback(PayResult payResult, Boolean aBoolean) {
        return handleAliPayResult(payResult, aBoolean);
    }

    public Unit onEcoinRefreshCallback() {
        return refreshEcoinFromServer();
    }

    /**
     * Only toggles between VISIBLE and GONE. The typed text and the entry it changed are kept.
     */
    private void setCashInputVisible(boolean visible) {
        if (visible) {
            mLLCashInputLayout.setVisibility(View.VISIBLE);
        } else {
            mLLCashInputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The amount is sent as a decimal string to create the WeChat order, and a loading dialog is
     * shown while the request runs.
     */
    private void payByWeixin(final long rmb) {
        GiftApi.createWxOrder(rmb + "").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiCallback<WxTokenResponse>() {
            @Override
            public void onResponse(@Nullable BaseResponse<WxTokenResponse> response) {
                // The server's message is shown as a toast for every non-null response, before
                // onSuccess handles the body.
                if (response == null) return;
                ToastUtils2.showText(getApplicationContext(), response.getMessage());
            }

            @Override
            public void onSuccess(@Nullable WxTokenResponse result) {
                if (result == null) return;
                // The WxPayCallback passed here has no overrides. The payment outcome is delivered
                // to payCallback, given to pay below.
                WxPayHelper wxPayHelper = new WxPayHelper(YZBApplication.getInstance(), new WxPayCallback() {
                });
                wxPayHelper.pay(result.getAppid(), result.getPartnerid(), result.getPrepayid(), result.getPackageX(), result.getNoncestr(), result.getTimestamp(), result.getSign(), payCallback);
            }

            @Override
            public void onFailure(@NonNull Throwable e) {
                if (isFinishing()) return;
                dismissDialog();
                ToastUtils2.showRes(getApplicationContext(), R.string.msg_network_bad_check_retry);
            }


            @Override
            public void onFinish() {
                super.onFinish();
                if (isFinishing()) return;
                dismissDialog();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                showLoadingRes(R.string.loading_data, false, true);
            }
        });
    }

    private BraintreeFragment braintreeFragment;

    /**
     * The loading dialog is shown before the order request, and onFinish dismisses it. A null
     * result or a failure ends there with no toast.
     */
    private void requestPaypalOrder(final CashInOptionEntity cashInOptionEntity) {
        showLoadingRes(R.string.loading_data, false, true);
        CooperationApi.createPaypalOrder(cashInOptionEntity.getProductid()).subscribe(new ApiCallback<PaypalOrderResult>() {
                @Override
                public void onSuccess(@Nullable PaypalOrderResult result) {
                    // WindowHelper is dismissed before the isFinishing check, so its window closes
                    // even if the activity is finishing.
                    WindowHelper.INSTANCE.dismiss();
                    if (isFinishing()) return;
                    if (result == null) return;
                    startPaypalPayment(result, cashInOptionEntity);
                }

                @Override
                public void onResponse(@Nullable BaseResponse<PaypalOrderResult> response) {

                }

                @Override
                public void onFailure(@NonNull Throwable e) {

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissDialog();
                }
            });
    }

    /**
     * Creates the fragment from the order token and registers listeners for the nonce, for cancel
     * and for errors, then starts a one-time payment. The nonce goes to the server with the order
     * id. A server success shows a toast, clears the award list and reloads the balance instead of
     * adding coins locally.
     */
    private void startPaypalPayment(final PaypalOrderResult orderResult, final CashInOptionEntity cashInOptionEntity) {
        try {
            braintreeFragment = BraintreeFragment.newInstance(this, orderResult.getToken());
            braintreeFragment.addListener(new com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener() {
                @Override
                public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
                    String nonce = paymentMethodNonce.getNonce();
                    showLoadingRes(R.string.loading_data, false, false);
                    GiftApi.INSTANCE.payWithNonce(orderResult.getOrderId(), nonce).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiCallback<String>() {
                        @Override
                        public void onResponse(@Nullable BaseResponse<String> response) {

                        }

                        @Override
                        public void onSuccess(@Nullable String result) {
                                ToastUtils2.showRes(activity, R.string.common_pay_success);
                                AppCache.getInstance().putString("first_recharge_award_list", "[]");
                                refreshUserInfo();
                        }

                        @Override
                        public void onFailure(@NonNull Throwable e) {

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissDialog();
                        }
                    });
                }
            });
            braintreeFragment.addListener(new com.braintreepayments.api.interfaces.BraintreeCancelListener() {
                @Override
                public void onCancel(int requestCode) {
                    ToastUtils2.showRes(activity, R.string.common_pay_cancel);
                    dismissDialog();
                }
            });
            braintreeFragment.addListener(new com.braintreepayments.api.interfaces.BraintreeErrorListener() {
                @Override
                public void onError(Exception error) {
                    ToastUtils2.showRes(activity, R.string.common_pay_error);
                    dismissDialog();
                }
            });

            // The stored amount is divided by 100 for the USD request. For example, rmb 999 gives
            // the price string "9.99".
            String price = String.valueOf(cashInOptionEntity.getRmb() / 100f);
            PayPalRequest request = new PayPalRequest(price)
                    .currencyCode("USD")
                    .intent("sale");
            // Exceptions from creating the fragment or starting the request are printed, and no
            // dialog is shown.
            PayPal.requestOneTimePayment(braintreeFragment, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshUserInfo() {
        // The view model calls back into refreshEcoinFromServer through onEcoinRefreshCallback
        // after refreshing user info.
        userStaticInfoViewModel.refreshUserInfo(() -> onEcoinRefreshCallback());
    }
}
