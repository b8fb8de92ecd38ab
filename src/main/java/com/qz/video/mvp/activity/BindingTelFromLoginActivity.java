/*
 * Registers an account from third-party sign-in data, then lets the user bind a phone number by
 * SMS code or skip that step. onStart hands the "data0" bundle to registerThirdParty once, and a
 * successful registration stores the LoginEntity that fetchUserInfo later needs. To bind, the user
 * requests a code (requestSmsCode records smsId) and confirms. submitVerifyCode checks the code
 * with the server and stores it in phoneCodeMap. verifyCodeThenBind then checks it locally and
 * chains verifyAuth, bindPhone and fetchUserInfo. Skip jumps straight to fetchUserInfo, and
 * account conflicts flash btinfo through startCountdown.
 */
package com.qz.video.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.sdk.network.observer.ApiCallback;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.NumberUtils;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.LoginEntity;
import com.talteren.network.bean.SMSEntity;
import com.talteren.network.bean.SMSVerifyEntity;
import com.talteren.network.bean.TagEntity;
import com.talteren.network.repository.UserRepository;
import com.talteren.network.repository.account.AccountRepository;
import com.talteren.network.repository.enums.AuthType;
import com.talteren.network.repository.enums.SMSType;
import com.talteren.network.repository.enums.SMSVerifyAuthType;
import com.talteren.network.response.UserInfoEntity;
import com.qz.video.activity.list.CountryCodeListActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.mvp.util.CountDownTimer2;
import com.qz.video.utils.AppInitializer;
import com.qz.video.utils.NetworkChecker;
import com.qz.video.utils.StatisticsUtils;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.view.TimeButton;
import com.rockingzoo.R;

import app.lotus.api.LotusApi;
import lib.service.core.config.ConfigInitializer;
import lib.video.base.cache.AppCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fields are injected by ButterKnife from activity_bindingtel, and onViewClick handles back,
 * confirm and send-code taps.
 */
public class BindingTelFromLoginActivity extends BaseInjectActivity {
    @BindView(R.id.phoneedt)
    AppCompatEditText phoneTv;
    @BindView(R.id.verification_et)
    EditText verifyCode;
    @BindView(R.id.new_time_btn)
    TimeButton verifyBtn;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.country_code)
    AppCompatTextView countryCodeTv;
    @BindView(R.id.clear_phone_number)
    AppCompatImageView clear_phone_number;

    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_common_title)
    TextView commonTitle;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.btinfo)
    View btinfo;


    private AppCache prefs;
    /**
     * Shared by every startCountdown call and cancelled in onDestroy, so no tick or finish
     * callback reaches btinfo after the activity is gone.
     */
    CountDownTimer2 countDownTimer = new CountDownTimer2();

    /**
     * Stays 0 until a send-code response succeeds; submitVerifyCode refuses to verify while it is
     * 0.
     */
    private int smsId;
    /**
     * Set only by a successful registration in registerThirdParty; both skip and bind success end
     * in fetchUserInfo, which stops with a toast while this is null.
     */
    private LoginEntity loginEntity;
    /**
     * tagNames and tagIds are built in registerThirdParty as comma-joined lists; only tagIds is
     * sent to the server.
     */
    private String tagNames = "";
    private String tagIds = "";
    /**
     * Built as the country code without "+", an underscore, then the number, e.g. "+86" and
     * "13812345678" give "86_13812345678"; verifyAuth and bindPhone both use it.
     */
    private String phoneAccount = "";
    /**
     * Captured when a code is requested, and used later as the lookup key into phoneCodeMap.
     */
    private String phoneNumber;
    private ArrayMap<String, String> phoneCodeMap;//key-手机号，value-验证码


    private String inputCode;//输入手机号你输入的验证码
    Bundle dataBundle;//第三方注册过来的信息
    /**
     * Set only once a non-null bundle reaches registerThirdParty, so later onStart calls do not
     * register again.
     */
    private boolean argsConsumed = false;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing()) {
            return;
        }
        if (message == null) {
            return;
        }
        switch (message.getWhat()) {

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindingtel;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        initStatusBar();
        commonTitle.setText("请绑定手机号");
        // Resets the "user_show_set_password_detection" flag in AppCache each time this screen is
        // built.
        AppCache.getInstance(getApplicationContext()).putBoolean("user_show_set_password_detection", false);
        tv_report.setText("跳过");
        tv_report.setVisibility(View.VISIBLE);
        prefs = AppCache.getInstance(context);
        phoneCodeMap = new ArrayMap<>();
        // May be null when the intent carries no "data0" extra; registerThirdParty then does
        // nothing.
        dataBundle = getIntent().getParcelableExtra("data0");
        // One watcher is attached to both fields, so an edit in either one refreshes both the
        // confirm button and the clear icon.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Confirm is enabled only while both fields hold non-blank text.
                if (isFormFilled()) {
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setEnabled(false);
                }
                // The clear icon shows only while the phone field has text left after trimming,
                // e.g. "  " hides it.
                if (phoneTv.getText() == null) return;
                String text = phoneTv.getText().toString().trim();
                if (!TextUtils.isEmpty(text) && text.length() > 0) {
                    clear_phone_number.setVisibility(View.VISIBLE);
                } else {
                    clear_phone_number.setVisibility(View.GONE);
                }
            }
        };
        verifyCode.addTextChangedListener(textWatcher);
        phoneTv.addTextChangedListener(textWatcher);
        clear_phone_number.setOnClickListener(this::clearInputs);
        countryCodeTv.setOnClickListener(this::openCountryPicker);
        tv_report.setOnClickListener(this::skipBinding);

    }


    /**
     * 判断输入框是否填充完毕
     */
    private boolean isFormFilled() {
        // Trimming makes whitespace-only input count as empty.
        return !TextUtils.isEmpty(verifyCode.getText().toString().trim()) && !TextUtils.isEmpty(phoneTv.getText().toString().trim());
    }

    /**
     * Setting both fields to "" fires the watcher, which disables confirm and hides the clear
     * icon.
     */
    private void clearInputs(View view) {
        phoneTv.setText("");
        verifyCode.setText("");
    }


    private void openCountryPicker(View view) {
        Intent intent = new Intent(this, CountryCodeListActivity.class);
        // Request code 100 is the one onActivityResult matches to read the chosen country code.
        startActivityForResult(intent, 100);
    }

    /**
     * Skipping binds no phone and moves on with the account created during registration.
     */
    private void skipBinding(View view) {
        fetchUserInfo();
    }

    @OnClick({R.id.new_time_btn, R.id.iv_common_back, R.id.confirm_btn})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.confirm_btn://提交
                submitVerifyCode();
                break;
            case R.id.new_time_btn://获取短信验证码
                // The number and account are captured only here, so edits to the phone field after
                // requesting a code do not change them until the next request.
                phoneNumber = phoneTv.getText().toString().trim();
                phoneAccount = countryCodeTv.getText().toString().replace("+", "") + "_" + phoneNumber;
                requestSmsCode();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data changes the code; the "national_code" text goes into the
        // label as is, and the "+" is stripped later when phoneAccount is built.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data == null) return;
            String national_code = data.getStringExtra("national_code");
            countryCodeTv.setText(national_code);
        }

    }

    @Override
    protected void onInitComplete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        // Clearing and nulling the map drops the codes stored for each number with the activity.
        if (phoneCodeMap != null) {
            phoneCodeMap.clear();
            phoneCodeMap = null;
        }

    }

    /**
     * Checks the code in the field against the one stored for phoneNumber, then asks the server to
     * verify the phone account and binds it on success. Example: a code requested for 13812345678
     * and submitted as "1234" stores {"13812345678":"1234"} and the lookup matches. If the phone
     * field was changed after the request, the stored key differs from phoneNumber, get returns
     * null and the mismatch toast is shown.
     */
    private void verifyCodeThenBind() {
        //检验
        if (verifyCode.getText() == null || !TextUtils.equals(verifyCode.getText().toString(), phoneCodeMap.get(phoneNumber))) {
            ToastUtils2.showText(BindingTelFromLoginActivity.this, "当前手机号与验证码不匹配！");
            return;
        }
        AccountRepository.verifyAuth(phoneAccount, AuthType.PHONE, null, null, null, null)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseResponse<Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                showLoading(R.string.loading_data, false, true);
            }

            @Override
            public void onNext(@NonNull BaseResponse<Object> objectBaseResponse) {
                // Success moves straight on to bindPhone, which shows its own loading state.
                if (objectBaseResponse.isSuccess()) {
                    if (isFinishing()) return;
                    bindPhone();
                } else {
                    if (isFinishing()) return;
                    // A merge conflict briefly shows the btinfo notice instead of a toast.
                    if ("E_AUTH_MERGE_CONFLICTS".equals(objectBaseResponse.getCode())) {
                        startCountdown();
                    } else {
                        ToastUtils2.showText(BindingTelFromLoginActivity.this.getApplicationContext(), objectBaseResponse.getMessage());
                    }

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The network toast uses the application instance, so it appears even while the
                // activity is finishing.
                ToastUtils2.showRes(YZBApplication.getInstance(), R.string.msg_network_bad_check_retry);
                if (isFinishing()) return;
                hideLoading();
            }

            @Override
            public void onComplete() {
                if (isFinishing()) return;
                hideLoading();
            }
        });
    }

    /**
     * Binds phoneAccount to the current user. On success it re-runs ConfigInitializer and then
     * fetchUserInfo, and each failure code maps to its own toast.
     */
    private void bindPhone() {
        StatisticsUtils.onEvent("user_bind_phone");
        // Work runs on the IO scheduler and callbacks run on the main thread, so the views can be
        // touched in them.
        AccountRepository.bindAuth(phoneAccount, AuthType.PHONE, null, null, null, null, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                showLoading(R.string.loading_data, false, true);
            }

            @Override
            public void onNext(@NonNull BaseResponse<Object> objectBaseResponse) {
                if (objectBaseResponse.isSuccess()) {
                    if (isFinishing()) return;
                    ConfigInitializer.init(BindingTelFromLoginActivity.this);
                    ToastUtils2.showRes(BindingTelFromLoginActivity.this.getApplicationContext(), R.string.msg_account_bind_success);
                    fetchUserInfo();
                } else {
                    if (isFinishing()) return;
                    String code = objectBaseResponse.getCode();
                    // Merge conflicts mean the phone is bound elsewhere and E_USER_EXISTS means it
                    // is already registered; any other code gets the generic failure message.
                    if ("E_AUTH_MERGE_CONFLICTS".equals(code)) {
                        ToastUtils2.showRes(BindingTelFromLoginActivity.this.getApplicationContext(), R.string.msg_phone_have_bound);
                    } else if ("E_USER_EXISTS".equals(code)) {
                        ToastUtils2.showRes(BindingTelFromLoginActivity.this.getApplicationContext(), R.string.msg_phone_registered);
                    } else {
                        ToastUtils2.showRes(BindingTelFromLoginActivity.this.getApplicationContext(), R.string.msg_account_bind_failed);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (isFinishing()) return;
                hideLoading();
                ToastUtils2.showRes(BindingTelFromLoginActivity.this.getApplicationContext(), R.string.msg_network_bad_check_retry);
            }

            @Override
            public void onComplete() {
                if (isFinishing()) return;
                hideLoading();

            }
        });
    }


    /**
     * 获取用户数据
     */
    private void fetchUserInfo() {
        // Without a LoginEntity from registration there is no user id, so the not-registered toast
        // is shown and nothing is fetched.
        if (loginEntity == null) {
            ToastUtils2.showTextWithDuration(BindingTelFromLoginActivity.this, getString(R.string.not_regist_success), 1);
            return;
        }
        String userId = this.loginEntity.getName();
        // The loading shown here is hidden in onFinish.
        showLoading(R.string.loading_data, false, true);
        UserRepository.getUserInfo(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoEntity, Object>() {
                    // onOtherError and onFail add no message of their own.
                    @Override
                    public void onOtherError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();

                    }

                    @Override
                    public void onSuccess(UserInfoEntity userInfoEntity) {
                        if (isFinishing()) return;
                        if (userInfoEntity == null) {
                            return;
                        }
                        // A non-null user info triggers app initialization; this activity does not
                        // finish itself here.
                        AppInitializer.INSTANCE.initialize();

                    }
                });
    }


    /**
     * Sends the country code with its "+" still in place, unlike phoneAccount. No schedulers are
     * set here, so the callbacks run wherever the returned observable delivers them.
     */
    private void requestSmsCode() {
        String countryCode = countryCodeTv.getText().toString();
        AccountRepository.sendSmsCode(countryCode, phoneNumber, SMSType.FORGET_PASSWORD).subscribe(new Observer<BaseResponse<SMSEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                showLoading(R.string.submit_data, false, true);
            }

            @Override
            public void onNext(@NonNull BaseResponse<SMSEntity> smsEntityBaseResponse) {
                SMSEntity sms = smsEntityBaseResponse.getData();
                // Prefixing with "" turns a null code into "null", so the comparison cannot throw;
                // a null data object also counts as failure.
                if ("ok".equals("" + smsEntityBaseResponse.getCode()) && sms != null) {
                    if (isFinishing()) return;
                    // smsId is stored before the branch, so a later submit can verify even when
                    // the number is already registered.
                    smsId = sms.getSmsId();
                    // A registered number flashes btinfo and leaves the timer button alone;
                    // otherwise the masked number is shown and the button starts its countdown.
                    if (sms.isRegistered()) {
                        startCountdown();
                    } else {
                        // Masks the 4th to 7th characters, e.g. 13812345678 shows as 138****5678;
                        // numbers shorter than 7 characters are shown unmasked.
                        ToastUtils2.showText(getApplicationContext(), getResources().getString(R.string.verify_code_send) + (phoneNumber.length() >= 7 ? phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7) : phoneNumber));
                        verifyBtn.start();
                    }
                } else {
                    if (isFinishing()) {
                        return;
                    }
                    // Each known error code gets its own toast and E_USER_EXISTS flashes btinfo;
                    // any other code shows nothing.
                    if ("E_USER_NOT_EXISTS".equals("" + smsEntityBaseResponse.getCode())) {
                        Toast.makeText(getApplicationContext(), R.string.msg_phone_not_registered, Toast.LENGTH_SHORT).show();

                    } else if ("E_SMS_INTERVAL".equals("" + smsEntityBaseResponse.getCode())) {
                        Toast.makeText(getApplicationContext(), R.string.msg_get_sms_duration_too_short, Toast.LENGTH_SHORT).show();

                    } else if ("E_SMS_SERVICE".equals("" + smsEntityBaseResponse.getCode())) {
                        Toast.makeText(getApplicationContext(), R.string.msg_server_exception_retry, Toast.LENGTH_SHORT).show();

                    } else if ("E_USER_EXISTS".equals("" + smsEntityBaseResponse.getCode())) {
                        startCountdown();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (isFinishing()) {
                    return;
                }
                // Resetting the timer button lets the user request a code again after a network
                // failure.
                verifyBtn.reset();
                verifyBtn.setText(R.string.get_verification);
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }


    /**
     * 验证账号提示
     */
    private void startCountdown() {
        // Each tick makes btinfo visible and finish hides it again, so the notice shows only for
        // the span set by 2000L and 1000L. Starting again reuses the same timer object.
        countDownTimer.start(2000L, 1000L, new CountDownTimer2.CountDownListener() {
            @Override
            public void onTick(long millisInFuture, long hour, long minute) {
                btinfo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                btinfo.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    protected void onStart() {
        // Runs on every start, but argsConsumed lets registration happen once per activity
        // instance.
        super.onStart();
        //第三方注册的数据只处理一次
        if (!argsConsumed) {
            registerThirdParty(dataBundle);
        }
    }


    /**
     * 第三方登陆
     */
    private void registerThirdParty(Bundle bundle) {
        // A null bundle returns before argsConsumed is set, so a later onStart still tries again.
        if (bundle == null) {
            return;
        }
        argsConsumed = true;
        String openId = bundle.getString("openid");
        String token = bundle.getString("accesstoken");
        long expiresIn = bundle.getLong("expiresin");
        String type = bundle.getString("authtype");
        String imageUrl = bundle.getString("headimgurl");
        String sex = bundle.getString("sex");
        Map<String, String> args = new HashMap<>();

        String city = bundle.getString("city");
        String nickname = bundle.getString("nickname");
        String description = bundle.getString("description");
        String birthday = bundle.getString("birthday");
        String refreshToken = bundle.getString("refreshtoken");

        if (nickname != null) {
            nickname = nickname.replace('\u3000', ' ').trim();
        }

        // For WEIXIN, SINA and QQ, a missing access token ends registration with an auth_fail
        // toast. argsConsumed is already true by then, so it is not retried.
        if ("WEIXIN".equals(type)) {
            String unionId = bundle.getString("unionid", "");
            StatisticsUtils.onEvent("register_weixin");
            if (TextUtils.isEmpty(token)) {
                ToastUtils2.showRes(context, R.string.auth_fail);
                return;
            }
        } else if ("SINA".equals(type)) {
            StatisticsUtils.onEvent("register_weibo");
            if (TextUtils.isEmpty(token)) {
                ToastUtils2.showRes(context, R.string.auth_fail);
                return;
            }
        } else if ("QQ".equals(type)) {
            StatisticsUtils.onEvent("register_qq");
            if (TextUtils.isEmpty(token)) {
                ToastUtils2.showRes(context, R.string.auth_fail);
                return;
            }
        }
        // Phone sign-ups also send PASSWORD as the phone auth type.
        if (type.equals(AuthType.PHONE.name())) {
            args.put("auth.phoneAuthType", "PASSWORD");
        }
        // Optional values are added only when present, so absent keys are left out of the request
        // rather than sent empty.
        if (birthday != null) {
            args.put("birthday", birthday);
        }
        if (openId != null) {
            args.put("auth.token", openId);
        }
        if (token != null) {
            args.put("auth.accessToken", token);
        }
        if (refreshToken != null) {
            args.put("auth.refreshToken", refreshToken);
        }
        if (city != null) {
            // The city fills both location and gpsLocation.
            args.put("location", city);
            args.put("gpsLocation", city);
        }
        if (description != null) {
            args.put("signature", description);
        }
        args.put("auth.authType", type);
        if (nickname != null) {
            args.put("nickname", nickname);
        }
        if (imageUrl != null) {
            args.put("logourl", imageUrl);
        }
        // Joins tag names and ids with commas and drops the trailing comma, e.g. tags (a,1),(b,2)
        // give tagNames "a,b" and tagIds "1,2". An empty list leaves both "" because no comma is
        // found.
        List<TagEntity> tags = (List<TagEntity>) bundle.getSerializable("extra_users_tags");
        if (tags != null) {
            for (TagEntity tag : tags) {
                tagNames += tag.getTagname() + ",";
                tagIds += tag.getTagid() + ",";
            }
            if (tagNames.lastIndexOf(",") != -1) {
                tagNames = tagNames.substring(0, tagNames.length() - 1);
            }
            if (tagIds.lastIndexOf(",") != -1) {
                tagIds = tagIds.substring(0, tagIds.length() - 1);
            }
        } else {
            tagNames = "";
        }
        // Only the id list is sent, and with no tags it is the empty string.
        args.put("tags", tagIds);
        showLoading(R.string.submit_data, false, true);
        LotusApi.register(args).subscribe(new ResponseObserver<LoginEntity, Object>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtils2.showRes(BindingTelFromLoginActivity.this.getApplicationContext(), R.string.msg_registered_error);
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> failResponse) {
                if (failResponse == null) {
                    return;
                }
                // The two codes are parsed to ints before comparing. A 19305 code shows
                // msg_phone_registered and, not being 19306, then also the server message.
                if (19305 == NumberUtils.parseIntCode(failResponse.getCode())) {
                    ToastUtils2.showRes(context, R.string.msg_phone_registered);
                }
                if (NumberUtils.parseIntCode(failResponse.getCode()) == 19306) {
                    ToastUtils2.showRes(BindingTelFromLoginActivity.this.getApplicationContext(), R.string.msg_registered_error);
                } else {
                    ToastUtils2.showText(BindingTelFromLoginActivity.this.getApplicationContext(), failResponse.getMessage());
                }
                // Every non-null failure closes the screen after its toast.
                finish();
            }

            @Override
            public void onSuccess(LoginEntity loginEntity) {
                if (loginEntity != null) {
                    // The outer field is set explicitly because the parameter shadows it.
                    BindingTelFromLoginActivity.this.loginEntity = loginEntity;
                    // Records the IM account from the session id and user name of the new login.
                    AppLocalConfig.setImAccount(loginEntity.getSessionId(), loginEntity.getName());
                }

            }
        });
    }


    /**
     * 提交验证码
     */
    private void submitVerifyCode() {

        // With no network, checkNetwork(…, true) decides the feedback and submission stops.
        if (!NetworkChecker.checkNetwork(BindingTelFromLoginActivity.this, true)) {
            return;
        }
        if (verifyCode.getText() == null) {
            return;
        }
        inputCode = verifyCode.getText().toString();
        String phone = phoneTv.getText().toString();
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtils2.showRes(this, R.string.msg_verify_code_empty);
            return;
        }

        // Codes shorter than 4 characters are rejected before any request is made.
        if (!TextUtils.isEmpty(inputCode) && inputCode.length() < 4) {
            ToastUtils2.showRes(this, R.string.msg_verify_code_invalid);
            return;
        }

        // A zero smsId means no code was sent successfully, so there is nothing to verify against.
        if (smsId == 0) {
            ToastUtils2.showRes(this, R.string.msg_verify_failed);
            return;
        }

        // Server-side verification of the entered code for smsId. On success it either flashes
        // btinfo for a registered number or continues to the local check and binding.
        AccountRepository.verifySmsCode(smsId, inputCode, SMSVerifyAuthType.PHONE).subscribe(new ApiCallback<SMSVerifyEntity>() {
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }


            @Override
            public void onSuccess(@Nullable SMSVerifyEntity smsVerifyEntity) {
                if (smsVerifyEntity == null) {
                    return;
                }
                if (isFinishing()) return;
                // Stored under the phone text at submit time, trimmed;
                // verifyCodeThenBind looks it up by phoneNumber.
                phoneCodeMap.put(phone.trim(), inputCode);
                String msg = "保存的手机号 --> " + phone + " 保存的验证码：" + inputCode;


                // A registered number stops here with the notice; otherwise verifyCodeThenBind
                // re-checks the code locally and starts binding.
                if (smsVerifyEntity.isRegistered()) {
                    startCountdown();
                } else {
                    verifyCodeThenBind();
                }

            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                // Any transport error is reported as a plain verification failure.
                if (isFinishing()) return;
                ToastUtils2.showRes(BindingTelFromLoginActivity.this.getApplicationContext(), R.string.msg_verify_failed);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Loading is shown on subscribe and hidden in onFinish.
                showLoading(R.string.loading_data, false, true);

            }


            @Override
            public void onResponse(@Nullable BaseResponse<SMSVerifyEntity> response) {
                if (response == null) {
                    return;
                }
                if (isFinishing()) return;
                try {
                    ToastUtils2.showText(BindingTelFromLoginActivity.this.getApplicationContext(), URLDecoder.decode(response.getMessage(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        });
    }


}
