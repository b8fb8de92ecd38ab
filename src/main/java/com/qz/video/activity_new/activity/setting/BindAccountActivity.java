/*
 * Shows which sign-in methods (phone, QQ, WeChat, Weibo) are bound to the current user, binds or
 * unbinds them, and lists linked union accounts fetched from the server. On each start,
 * refreshBindState reads the auth entries of the user info taken in initView, sets the four bound
 * flags and the button labels, then calls updateBindButtons for each entry. Tapping a platform
 * button either calls unbindAccount, or runs that platform's login helper, whose result goes to
 * bindThirdPartyAccount (server check) and then submitBindAccount (actual bind), which updates the
 * locally cached auth list and the buttons. The bound flags are state shared by all these paths,
 * and updateBindButtons reads them together to decide whether a platform's unbind button may show.
 * Phone binding is handled by separate screens and comes back through onActivityResult or a
 * LiveDataBusX refresh key.
 */
package com.qz.video.activity_new.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.module.livestudio.listener.ClickListener;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.bridge.utils.TimeUtils;
import com.talteren.network.repository.account.AccountRepository;
import com.talteren.network.repository.enums.AuthType;
import com.talteren.network.response.UserAuthEntity;
import com.talteren.network.response.UserInfoEntity;
import com.qz.flavor.activity.HomeTabActivity;
import com.qz.video.activity.CancelAccountPrivacyAgreementActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.adapter_new.BindedAccountAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.user.UnionAccount;
import com.qz.video.mvp.event.LoginSuccessEvent;
import com.qz.video.utils.PhoneUtils;
import com.qz.video.utils.LogUtils2;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.StatisticsUtils;
import com.qz.video.utils.TokenUtils;
import com.rockingzoo.R;
import com.obtavo.app_base.lifecycle.LiveDataBusX;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import app.lotus.api.LotusApi;
import lib.video.base.cache.AppCache;
import thirdparty.core.common.config.PhoneConfig;
import thirdparty.core.login.listener.ThirdLoginListener;
import thirdparty.core.login.qq.QqLoginHelper;
import thirdparty.core.login.weibo.WeiboLoginHelper;
import thirdparty.core.login.weixin.WeixinLoginHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class BindAccountActivity extends BaseInjectActivity {
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;//title文案
    @BindView(R.id.rl_view_weibo)
    View mViewWeibo;//微博左边的view
    @BindView(R.id.bind_weibo_tv)
    TextView bindWB;//微博点击
    @BindView(R.id.bind_weixin_tv)
    TextView bindWX;//微信点击
    @BindView(R.id.rl_view_wechat)
    View mViewWechat;//微信左边的view
    @BindView(R.id.view_line_wechat)
    View mViewWechatLine;//微信横线
    @BindView(R.id.bind_phone_tv)
    TextView bindPhone;//手机点击
    @BindView(R.id.bind_phone_number_tv)
    TextView phoneBind;//手机号文字
    @BindView(R.id.bind_qq_tv)
    TextView bindQQ;//qq点击
    @BindView(R.id.rl_view_qq)
    View mViewQQ;//qq左边的view
    @BindView(R.id.view_line_qq)
    View mViewQQLine;//qq横线
    @BindView(R.id.tv_report)
    TextView tvManageAccountList;
    @BindView(R.id.tvBind)
    View tvBind;//绑定

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Last phone number parsed from a phone auth token; handed to VerifyPhoneActivity when the
     * bound phone is tapped.
     */
    private String phoneNumber;//手机号
    /**
     * The four bound flags are set by refreshBindState and updateBindButtons, cleared only by a
     * successful unbind, and read by updateBindButtons and the click handler to choose between
     * bind and unbind.
     */
    private boolean isPhoneBound;//判断手机号是否绑定
    private boolean isQqBound;//判断qq是否绑定
    private boolean isWechatBound;//判断微信是否绑定
    private boolean isSinaBound;//判断微博是否绑定
    /**
     * Request code for BindNewPhoneActivity; onActivityResult matches it to reload the phone label
     * from AppCache.
     */
    private static int bindPhoneRequestCode = 0x110;//BindPhone的请求码
    /**
     * Read from the launching intent; when true, a successful WeChat bind closes this screen.
     */
    private boolean isBindWeixinCash;//是否绑定微信
    private UserInfoEntity userInfo;//用户信息
    private QqLoginHelper qqLoginHelper;//QQ登陆的工具类
    private WeiboLoginHelper weiboLoginHelper;//微博登陆的工具类
    /**
     * Each helper is created on the tap that starts a login and released in onDestroy.
     */
    private WeixinLoginHelper weixinLoginHelper;//微信登陆的工具类
    /**
     * 微博授权控制器
     */
    private SsoHandler ssoHandler;
    /**
     * Adapter holds a reference to unionAccounts, so that list is refilled in place rather than
     * replaced.
     */
    private BindedAccountAdapter bindedAccountAdapter;
    private ArrayList<UnionAccount> unionAccounts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Window and base views are set up before any bound view is touched below.
        initWindow();
        initBaseView();

        // Captured once here; onStart reuses this same reference each time the screen becomes
        // visible.
        userInfo = YZBApplication.getUserInfo();
        isBindWeixinCash = getIntent().getBooleanExtra("extra_key_is_bind_weixin_cash", false) ;
        commonTitle.setText(R.string.bind_account);

        // The plain bind label and the left-side views for QQ, Weibo and WeChat start hidden;
        // nothing in this class shows them again.
        tvBind.setVisibility(View.GONE);
        mViewQQ.setVisibility(View.GONE);
        mViewWeibo.setVisibility(View.GONE);
        mViewWechat.setVisibility(View.GONE);
        bindedAccountAdapter = new BindedAccountAdapter(this, unionAccounts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bindedAccountAdapter);

        // Fills the union account list asynchronously; the recycler view is already attached, so
        // the result is shown by notifyDataSetChanged.
        loadUnionAccounts();

        tvManageAccountList.setVisibility(View.VISIBLE);
        // The report view doubles as the manage-mode toggle for the account list; see the
        // tv_report case in onViewClick.
        tvManageAccountList.setText(R.string.anchor_manager);
        findViewById(R.id.iv_title_fun).setVisibility(View.GONE);

        findViewById(R.id.tv_cancel_account).setOnClickListener(new ClickListener(view -> onCancelAccountClick(view)));

        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // active and stop on destroy.
        LiveDataBusX.get().with("key_live_data_refresh_bind_phone_number", Object.class).observe(this, value -> onPhoneNumberRefresh(value));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Phone bound from BindNewPhoneActivity: the new number is read from AppCache under
        // login_phone_number, the key submitBindAccount also writes.
        if (requestCode == bindPhoneRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                updateBindButtons("phone", AppCache.getInstance().getString("login_phone_number"));
            }
        } else if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                loadUnionAccounts();
            }

        } else {
            // Any other request code is handed to the Weibo SSO handler, which is set only after a
            // Weibo login has been started; before that these results are ignored.
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    private void loadUnionAccounts() {
        Map<String, String> map = new HashMap<>();
        // The server is queried by the current user's name taken from YZBApplication.
        map.put("name", YZBApplication.getUserInfo().getName());
        LotusApi.INSTANCE.getUnionAccounts(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<UnionAccount>, Object>() {
                    @Override
                    public void onSuccess(List<UnionAccount> unionAccountsResponse) {
                        // Clear then addAll keeps the same list object the adapter was built with,
                        // so the adapter sees the new items.
                        unionAccounts.clear();
                        unionAccounts.addAll(unionAccountsResponse);
                        UnionAccount unionAccount = new UnionAccount();
                        unionAccount.setLogoUrl("test");
                        unionAccount.setName("test");
                        unionAccount.setNickname("test");
                        unionAccount.setItemType(1);
                        unionAccounts.add(unionAccount);
                        bindedAccountAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {

                    }

                    @Override
                    public void onOtherError(@NonNull  Throwable error) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each helper is released once and nulled, so a helper never outlives this activity.
        if (qqLoginHelper != null) {
            qqLoginHelper.release();
            qqLoginHelper = null;
        }
        if (weixinLoginHelper != null) {
            weixinLoginHelper.release();
            weixinLoginHelper = null;
        }

        if (weiboLoginHelper != null) {
            weiboLoginHelper.release();
            weiboLoginHelper = null;
        }

    }

    /** 处理EventBus消息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage event) {
        if (!isFinishing() && event != null) {
            event.getWhat();
        }
    }

    /** 处理登陆回调 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(LoginSuccessEvent event) {
        // After a login success event, returns to HomeTabActivity; CLEAR_TOP with NEW_TASK removes
        // the screens above it, this one included.
        Intent intent = new Intent(this, HomeTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so state changed while another screen was on top (such as phone
        // verification) is picked up on return.
        refreshBindState(userInfo);
    }

    /**
     * 使用UserInfoEntity来刷新绑定的第三方登陆
     * @param userInfoEntity 用户信息
     */
    private void refreshBindState(UserInfoEntity userInfoEntity) {
        // No user info or no auth list: labels and flags are left as they are.
        if (userInfoEntity == null || userInfoEntity.getAuth() == null) {
            return;
        }
        // First pass only records which platforms are bound; buttons are set in the second pass so
        // every flag is known first. Example with auths [qq, phone]: in a single pass, qq would be
        // checked while isPhoneBound was still false and its unbind button would be hidden; with
        // two passes it shows.
        for (UserAuthEntity auth : userInfoEntity.getAuth()) {
            String bindTag = "bind=" + auth.getType();
            switch (auth.getType()) {
                case "phone"://手机号
                    // An empty phone token counts as unbound and the button offers binding.
                    if (TextUtils.isEmpty(auth.getToken())) {
                        bindPhone.setText(getResources().getString(R.string.binding));
                    }else{
                        String[] tokens = TokenUtils.splitToken(auth.getToken());
                        // If splitToken yields more than one part, the second part is the number;
                        // otherwise the whole token is used.
                        phoneNumber = tokens.length > 1 ? tokens[1] : auth.getToken();

                        // Only a value that passes isPhoneNumber marks the phone as bound;
                        // otherwise the button keeps offering binding.
                        if(PhoneUtils.isPhoneNumber(phoneNumber)){
                            phoneBind.setText(getResources().getString(R.string.bound) + " " + PhoneConfig.COUNTRY_CODE_PREFIX + phoneNumber);
                            bindPhone.setText(getResources().getString(R.string.change_phone));
                            isPhoneBound = true;
                        }else{
                            bindPhone.setText(getResources().getString(R.string.binding));
                        }
                    }

                    break;
                case "qq":
                    isQqBound = true;
                    break;
                case "weixin":
                    isWechatBound = true;
                    break;
                case "sina":
                    isSinaBound = true;
                    break;
                default://else的情况
                    break;
            }
        }
        for (UserAuthEntity auth : userInfoEntity.getAuth()) {
            updateBindButtons(auth.getType(), auth.getToken());
        }
    }

    /** 点击事件 */
    @Override
    @OnClick({R.id.iv_common_back, R.id.bind_qq_tv, R.id.bind_weibo_tv, R.id.bind_weixin_tv,
            R.id.bind_phone_tv, R.id.tv_report
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_report:
                // Toggles manage mode on the adapter, redraws every row, and flips the label
                // between complete and anchor_manager to match the new mode.
                bindedAccountAdapter.setManageMode(!bindedAccountAdapter.isManageMode());
                bindedAccountAdapter.notifyDataSetChanged();
                if (bindedAccountAdapter.isManageMode()) {
                    tvManageAccountList.setText(R.string.complete);
                } else {
                    tvManageAccountList.setText(R.string.anchor_manager);
                }
                break;
            case R.id.iv_common_back:{
                finish();
                break;}
            case R.id.bind_qq_tv:
                StatisticsUtils.onEvent("mine_bind_account_bind_qq_button");
                LogUtils2.log("BindAccountActivity", isQqBound + "解绑");
                // A bound account is unbound directly; otherwise a QQ login is started and its
                // result bound. The loading dialog shown here is closed by onCancel, onError, or
                // the bind requests that follow.
                if (isQqBound) {
                    unbindAccount(AuthType.QQ);
                } else {
                    showLoadingDialog(R.string.loading_data, false, true);
                    // Built with the application context, but login gets the activity so the QQ
                    // flow can run from it.
                    qqLoginHelper = new QqLoginHelper(YZBApplication.getInstance());
                    qqLoginHelper.login(mActivity, new ThirdLoginListener() {
                        @Override
                        public void onComplete(Bundle result) {
                            LogUtils2.log("BindAccountActivity", "Login by QQ complete");
                            bindThirdPartyAccount(AuthType.QQ, result, "qq");
                        }

                        @Override
                        public void onCancel() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError() {
                            dismissLoadingDialog();
                            ToastUtils2.showShort(getApplicationContext(), getString(R.string.msg_sns_auth_failed, getString(R.string.qq)));
                        }
                    });
                }
                break;
            case R.id.bind_weixin_tv:
                //微信绑定、解绑操作
                StatisticsUtils.onEvent("mine_bind_account_bind_weixin_button");
                // Same bind-or-unbind choice as QQ; the WeChat result is bound with
                // AuthType.WECHAT and the extra unionid key.
                if (isWechatBound) {
                    unbindAccount(AuthType.WECHAT);
                } else {
                    showLoadingDialog(R.string.loading_data, false, true);
                    weixinLoginHelper = new WeixinLoginHelper(YZBApplication.getInstance());
                    weixinLoginHelper.login(new ThirdLoginListener() {
                        @Override
                        public void onComplete(Bundle result) {
                            LogUtils2.log("BindAccountActivity", "Login by weixin complete");
                            bindThirdPartyAccount(AuthType.WECHAT, result, "weixin");
                        }

                        @Override
                        public void onCancel() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError() {
                            dismissLoadingDialog();
                            ToastUtils2.showShort(getApplicationContext(), getString(R.string.msg_sns_auth_failed, getString(R.string.weixin)));
                        }
                    });
                }
                break;
            case R.id.bind_weibo_tv:
                StatisticsUtils.onEvent("mine_bind_account_bind_weibo_button");
                if (isSinaBound) {
                    unbindAccount(AuthType.SINA);
                } else {
                    showLoadingDialog(R.string.loading_data, false, true);
                    // Unlike the QQ and WeChat helpers, the Weibo helper gets this activity rather
                    // than the application context.
                    weiboLoginHelper = new WeiboLoginHelper(this);
                    weiboLoginHelper.login(new ThirdLoginListener() {
                        @Override
                        public void onComplete(Bundle result) {
                            LogUtils2.log("BindAccountActivity", "Login by WeiBo complete");
                            bindThirdPartyAccount(AuthType.SINA, result, "sina");
                        }

                        @Override
                        public void onCancel() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError() {
                            dismissLoadingDialog();
                            ToastUtils2.showShort(getApplicationContext(), getString(R.string.msg_sns_auth_failed, getString(R.string.weibo)));
                        }
                    });
                    // Read after login is started so that onActivityResult can forward Weibo SSO
                    // results to it.
                    ssoHandler = WeiboLoginHelper.getSsoHandler();
                }
                break;
            case R.id.bind_phone_tv:
                // A bound phone goes to verification with the current number; an unbound one opens
                // BindNewPhoneActivity for a result, handled by onActivityResult.
                if(isPhoneBound){
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), VerifyPhoneActivity.class);
                    intent.putExtra("extra_phone_number", phoneNumber);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getApplicationContext(), BindNewPhoneActivity.class);
                    startActivityForResult(intent, bindPhoneRequestCode);
                }
                break;
        }
    }

    /**
     * 更改绑定按钮的UI
     * @param authType 账号类型
     * @param token 账号凭证
     */
    private void updateBindButtons(String authType, String token) {
        // Sets the given platform's flag and restyles its button as a gray unbind button, but only
        // while at least one other method is bound; otherwise the button is hidden, so the last
        // remaining binding cannot be removed here. Example: only QQ bound and no phone, so ("qq")
        // hides bindQQ. Unknown types fall through and change nothing.
        switch (authType) {
            case "qq":
                isQqBound = true;
                if(isPhoneBound || isWechatBound || isSinaBound){
                    bindQQ.setVisibility(View.VISIBLE);
                    bindQQ.setText(R.string.unbind);
                    bindQQ.setBackgroundResource(R.drawable.shape_btn_gray_round_15);
                    bindQQ.setTextColor(getResources().getColor(R.color.color_9));
                }else{
                    bindQQ.setVisibility(View.GONE);
                }

                break;
            case "weixin":
                isWechatBound = true;
                if(isPhoneBound || isQqBound || isSinaBound){
                    bindWX.setVisibility(View.VISIBLE);
                    bindWX.setText(R.string.unbind);
                    bindWX.setBackgroundResource(R.drawable.shape_btn_gray_round_15);
                    bindWX.setTextColor(getResources().getColor(R.color.color_9));
                }else{
                    bindWX.setVisibility(View.GONE);
                }

                break;
            case "sina":
                isSinaBound = true;
                if(isPhoneBound || isQqBound || isWechatBound){
                    bindWB.setVisibility(View.VISIBLE);
                    bindWB.setText(R.string.unbind);
                    bindWB.setBackgroundResource(R.drawable.shape_btn_gray_round_15);
                    bindWB.setTextColor(getResources().getColor(R.color.color_9));
                }else{
                    bindWB.setVisibility(View.GONE);
                }
                break;
            case "phone":
                // Phone handling matches refreshBindState: an empty token or a value that fails
                // isPhoneNumber leaves the button offering binding, and only a valid number sets
                // isPhoneBound.
                if(!TextUtils.isEmpty(token)){
                    String[] tokens = TokenUtils.splitToken(token);
                    phoneNumber = tokens.length > 1 ? tokens[1] : token;

                    if(PhoneUtils.isPhoneNumber(phoneNumber)){
                        phoneBind.setText(getResources().getString(R.string.bound) + " " + PhoneConfig.COUNTRY_CODE_PREFIX + phoneNumber);
                        bindPhone.setText(getResources().getString(R.string.change_phone));
                        isPhoneBound = true;
                    }else{
                        bindPhone.setText(getResources().getString(R.string.binding));
                    }
                }else{
                    bindPhone.setText(getResources().getString(R.string.binding));
                }
                break;
        }
    }

    private void onPhoneNumberRefresh(Object value) {
        // The posted value is ignored; the phone token is re-read from AppLocalConfig's user info
        // and each phone auth entry is applied.
        UserInfoEntity userInfo = AppLocalConfig.getUserInfo();
        if (userInfo != null) {
            ArrayList<UserAuthEntity> auths = userInfo.getAuth();
            if (auths != null) {
                for (UserAuthEntity item : auths) {
                    if (TextUtils.equals(item.getType(), "phone")) {
                        updateBindButtons("phone", item.getToken());
                    }
                }
            }
        }
    }

    private void onCancelAccountClick(View view) {
        startActivity(new Intent(this, CancelAccountPrivacyAgreementActivity.class));
    }

    /**
     * 绑定第三方账户
     *
     * @param authType
     * @param result
     * @param type
     */
    private void bindThirdPartyAccount(AuthType authType, Bundle result, String type) {
        // Keys come from the platform login helper's result bundle; getLong gives 0 when expiresin
        // is absent.
        final String openid = result.getString("openid");
        String unionId = "";
        // Only WeChat results carry a union id; other platforms send an empty string.
        if (type.equals("weixin")) {
            unionId = result.getString("unionid");
        }
        final String refreshToken = result.getString("refreshtoken");
        final String accessToken = result.getString("accesstoken");
        final long expiresIn = result.getLong("expiresin");
        // Copied into a final local because unionId is reassigned above and the anonymous observer
        // can only capture effectively final variables.
        final String unionId1 = unionId;
        showLoadingDialog(R.string.loading_data, false, true);
        // The server first checks whether this platform account may be bound; only a success leads
        // to submitBindAccount, with an empty sign.
        AccountRepository.SoloRepository.INSTANCE.checkBindAccount(openid, authType, accessToken, refreshToken, expiresIn, unionId1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Object>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<Object> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            if (!isFinishing()) {
                                submitBindAccount(authType, openid, unionId1, refreshToken, accessToken, expiresIn, "");
                            }
                        } else {
                            if (!isFinishing()) {
                                String errorMessage = baseResponse.getCode();
                                // Merge conflicts get a localized message; any other error code is
                                // shown as the raw code string.
                                if ("E_AUTH_MERGE_CONFLICTS".equals(errorMessage)) {
                                    ToastUtils2.show(getApplicationContext(), R.string.msg_error_auth_conflicts, 0);
                                } else {
                                    ToastUtils2.show(getApplicationContext(), errorMessage, 0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            // Shows the exception message, or toString when the message is empty
                            // or null.
                            ToastUtils2.show(getApplicationContext(), TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage(), 0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The loading dialog is closed on completion, or in onError on failure.
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });

    }

    /**
     * 绑定账户
     *
     * @param openid
     * @param refreshToken
     * @param accessToken
     * @param expiresIn
     * @param unionId
     */
    private void submitBindAccount(AuthType authType, String openid, String unionId, String refreshToken, String accessToken, long expiresIn, String sign) {

        final String openid1 = openid;
        // 有效期不小于0
        final long validExpire = 0L < expiresIn ? expiresIn : 0L;

        final String sign1 = sign;

        final String unionId1 = unionId;
        final String refreshToken1 = refreshToken;
        final String accessToken1 = accessToken;

        showLoadingDialog(R.string.loading_data, false, true);
        AccountRepository.SoloRepository.INSTANCE.bindAccount(openid1, authType, sign1, accessToken1, refreshToken1, validExpire, unionId1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Object>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<Object> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            if (!isFinishing()) {
                                UserAuthEntity auth = new UserAuthEntity();
                                // A new auth entry is appended to the cached user info only when
                                // it already has an auth list, so later reads of AppLocalConfig
                                // see the binding.
                                String formatDateTime = TimeUtils.formatDateTime(expiresIn + System.currentTimeMillis());
                                auth.setExpire_time(formatDateTime);
                                auth.setToken(openid1);
                                auth.setLogin(0);
                                auth.setType(authType.getType());
                                if (AppLocalConfig.getUserInfo() != null && AppLocalConfig.getUserInfo().getAuth() != null) {
                                    AppLocalConfig.getUserInfo().getAuth().add(auth);
                                }

                                // A phone binding also stores the new number under the AppCache
                                // key that onActivityResult reads.
                                if("phone".equals(authType.getType())){
                                    AppCache.getInstance().putString("login_phone_number", openid1);
                                }

                                ToastUtils2.showShort(getApplicationContext(), R.string.msg_account_bind_success);
                                // Passing an empty token sets the platform's flag and restyles its
                                // button through the same visibility rule used on start.
                                updateBindButtons(authType.getType(), "");
                                // Launched with the WeChat-cash extra, a successful WeChat bind
                                // closes the screen.
                                if ("weixin".equals(authType.getType()) && isBindWeixinCash) {
                                    finish();
                                }
                            }
                        } else {
                            String errorMessage = baseResponse.getCode();
                            if (!isFinishing()) {
                                if ("E_AUTH_MERGE_CONFLICTS".equals(errorMessage)) {
                                    ToastUtils2.show(getApplicationContext(), R.string.msg_error_auth_conflicts, 0);
                                } else {
                                    ToastUtils2.show(getApplicationContext(), errorMessage, 0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            ToastUtils2.show(getApplicationContext(), TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage(), 0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * 解绑第三方账户
     *
     * @param authType 第三方平台
     */
    private void unbindAccount(AuthType authType) {
        showLoadingDialog(R.string.loading_data, false, true);
        AccountRepository.SoloRepository.INSTANCE.unbindAccount(authType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Object>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<Object> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            if (!isFinishing()) {
                                ToastUtils2.showShort(getApplicationContext(), R.string.msg_unbind_success);
                                // The unbound platform's button returns to the red binding style
                                // and its flag is cleared before the others are redrawn.
                                switch (authType) {
                                    case QQ:
                                        bindQQ.setText(R.string.binding);
                                        bindQQ.setBackgroundResource(R.drawable.shape_btn_red_round_15);
                                        isQqBound = false;
                                        bindQQ.setTextColor(getResources().getColor(R.color.red1));
                                        break;
                                    case WECHAT:
                                        bindWX.setText(R.string.binding);
                                        bindWX.setBackgroundResource(R.drawable.shape_btn_red_round_15);
                                        isWechatBound = false;
                                        bindWX.setTextColor(getResources().getColor(R.color.red1));
                                        break;
                                    case SINA:
                                        bindWB.setText(R.string.binding);
                                        bindWB.setBackgroundResource(R.drawable.shape_btn_red_round_15);
                                        isSinaBound = false;
                                        bindWB.setTextColor(getResources().getColor(R.color.red1));
                                        break;

                                }
                                // Still-bound platforms are redrawn because their unbind
                                // visibility depends on the flag just cleared. Example: only QQ
                                // and WeChat bound, no phone; unbinding WeChat leaves QQ alone, so
                                // bindQQ is hidden.
                                if (isQqBound) updateBindButtons("qq", "");
                                if (isWechatBound) updateBindButtons("weixin", "");
                                if (isSinaBound) updateBindButtons("sina", "");
                                UserInfoEntity userInfo = AppLocalConfig.getUserInfo();
                                if (userInfo != null) {
                                    // An absent auth list is replaced with an empty one so the
                                    // removal loop below can run on it.
                                    if (userInfo.getAuth() == null) {
                                        ArrayList<UserAuthEntity> auths = new ArrayList<>();
                                        userInfo.setAuth(auths);
                                    }
                                    List<UserAuthEntity> auths = userInfo.getAuth();
                                    // Removes only the first entry of the unbound type; the break
                                    // is needed because s holds the size from before removal, and
                                    // continuing would index past the shrunken list.
                                    for (int m = 0, s = auths.size(); m < s; ++m) {
                                        if (authType.getType().equals(auths.get(m).getType())) {
                                            auths.remove(auths.get(m));
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (!isFinishing()) {
                                String errorMessage = baseResponse.getCode();
                                // Failed unbinds show the raw response code, with no special case
                                // for merge conflicts.
                                ToastUtils2.show(getApplicationContext(), errorMessage, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            ToastUtils2.show(getApplicationContext(), TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage(), 0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }
}
