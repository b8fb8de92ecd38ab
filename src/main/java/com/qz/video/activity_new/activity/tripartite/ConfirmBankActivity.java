/*
 * Runs the withdrawal confirmation screen: it reads the bound bank card and an amount in
 * hundredths from the launching intent, shows them, and lets the user request an SMS code and then
 * submit a withdrawal with that code. The SMS request stores the returned smsId, which
 * submitCashOut later sends together with the card id, the amount and the typed code; until a code
 * is requested, smsId stays 0. Ticking the agreement box enables the confirm button, and the
 * agreement link opens a bottom web dialog. The card can be replaced through SaveBlankActivity,
 * whose result overwrites bankInfo, or unbound after a confirm dialog, which leads back to the
 * profit screen. Server errors from submitting appear in an inline error text, and network errors
 * appear as toasts.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.module.livestudio.listener.ClickListener;
import com.lorvedor.sdk.network.observer.ApiCallback;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.SpannableTextBuilder;
import com.brivatix.common.util.ToastUtil;
import com.brivatix.ui.dialog.CustomCenterDialog;
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog;
import com.talteren.network.AppConfig;
import com.talteren.network.bean.BindBankInfoEntity;
import com.talteren.network.bean.CashStatusEntity;
import com.talteren.network.bean.SMSEntity;
import com.talteren.network.repository.account.AccountRepository;
import com.talteren.network.repository.enums.SMSType;
import com.talteren.network.repository.remote.CashRepository;
import com.talteren.network.response.UserAuthEntity;
import com.talteren.network.response.UserInfoEntity;
import com.qz.video.activity_new.activity.profit.MyProfitNewActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.TokenUtils;
import com.qz.video.view.TimeButton;
import com.rockingzoo.R;

import shared.core.common.api.ApiConstants;
import app.lotus.api.LotusApi;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmBankActivity extends BaseInjectActivity {
    /**
     * Request code that ties the SaveBlankActivity result in onActivityResult back to the
     * card-change launch; a result with any other code leaves bankInfo untouched.
     */
    private static final int REQUEST_CODE_BIND_BANK = 35;
    /**
     * Time of the last accepted SMS button press, in milliseconds; because it is static, the 2000
     * ms gate is shared by every instance of this screen within the process.
     */
    private static long lastClickTime;
    /**
     * 获取短信验证码
     */
    @BindView(R.id.new_time_btn)
    TimeButton verifyBtn;
    @BindView(R.id.verification_et)
    EditText verifyEt;
    /**
     * 通用标题栏
     */
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    /**
     * 银行卡号
     */
    @BindView(R.id.blank_number_tv)
    TextView blankNumTv;
    /**
     * 开户行
     */
    @BindView(R.id.blank_name_tv)
    TextView blankNameTv;
    /**
     * 确认提现按钮
     */
    @BindView(R.id.comfirm_btn)
    Button comfirmBtn;
    /**
     * 错误
     */
    @BindView(R.id.toast_error_tv)
    TextView ErrorTv;
    /**
     * 状态栏
     */
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    /**
     * 可提现金额
     */
    @BindView(R.id.cash_out_tv)
    TextView cashAmount;
    /**
     * 验证码已发送提示
     */
    @BindView(R.id.toast_content)
    TextView successTv;
    /**
     * 绑定的银行卡信息
     */
    private BindBankInfoEntity bankInfo = new BindBankInfoEntity();
    /**
     * Withdrawal amount in hundredths of a unit, read from the intent; it is shown divided by 100
     * and sent unchanged to the withdraw call and to the success screen.
     */
    private long availableAmount;
    /**
     * 手机号
     */
    private String phoneNumber;
    /**
     * 验证码id
     */
    private int smsId;

    /**
     * Asks for confirmation first: only the positive button reaches dismissAndUnbind, and the
     * negative one just dismisses, returning null as its Unit result.
     */
    private void showUnbindDialog(View view) {
        new CustomCenterDialog.Builder(getSupportFragmentManager())
            .setMessage("确定要解绑吗？")
            .setNegativeButton("取消", null, dialog -> {
                dialog.dismiss();
                return null;
            })
            .setPositiveButton("确定", R.drawable.btn_cash_out_module_selector_enable_bg, dialog -> dismissAndUnbind(dialog))
            .build()
            .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out_new;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        initStatusBar();
        commonTitle.setText(R.string.tripartite_cash_out);
        verifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        CheckBox cb = (CheckBox) findViewById(R.id.cb_agree_cancel_protocol);
        // The confirm button follows the checkbox, so checking enables it and unchecking disables
        // it again.
        cb.setOnCheckedChangeListener((compoundButton, b) -> onProtocolChecked(compoundButton, b));

        // Builds the agreement line from two spans: a grey lead-in that includes the app name, and
        // a coloured, clickable agreement title.
        SpannableTextBuilder builder = new SpannableTextBuilder();
        builder.append(String.format("我已经阅读并同意%s的", getString(R.string.app_name)), Color.parseColor("#ff999999"), null);
        builder.append("《零工经济合作伙伴协议》", Color.parseColor("#FF5382"), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                String url = AppConfig.getCashOutAgreementUrl();
                if (TextUtils.isEmpty(url)) {

                }

                // Opens the agreement only when a URL is configured; with an empty URL, a tap does
                // nothing.
                if (!TextUtils.isEmpty(url)) {
                    new WebViewBottomDialog.Builder(getSupportFragmentManager())
                        .setUrl(url)
                        .setHeightRatio(1f)
                        .build()
                        .show();
                }
                return null;
            }
        });
        TextView tvPrivacy = (TextView) findViewById(R.id.tv_cash_out_privacy);
        tvPrivacy.setText(builder.build());
        // LinkMovementMethod lets the clickable span receive taps, and the transparent highlight
        // hides the colour that would otherwise flash on tap.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setHighlightColor(Color.TRANSPARENT);
        // The unbind entry is wired through ClickListener rather than @OnClick, and it only opens
        // the confirmation dialog.
        findViewById(R.id.tv_unbound_bank_card)
            .setOnClickListener(new ClickListener(v -> {
                showUnbindDialog(v);
            }));
    }

    private void onProtocolChecked(CompoundButton button, boolean checked) {
        comfirmBtn.setEnabled(checked);
    }

    @Override
    protected void initData() {
        // Runs first because requestSmsCode needs phoneNumber; phoneNumber stays null when there
        // is no user info or no phone entry.
        loadPhoneNumber(YZBApplication.getUserInfo());

        // Replaces the empty default entity with the intent extra; a missing extra yields null,
        // and the screen then closes.
        bankInfo = (BindBankInfoEntity) getIntent().getSerializableExtra("bank_info");
        availableAmount = getIntent().getLongExtra("available_amount", 0L);
        if (bankInfo != null) {
            // Formats hundredths as a unit amount with two decimals: 12345 becomes 123.45 and 5
            // becomes 0.05.
            DecimalFormat format = new DecimalFormat("#0.00");
            cashAmount.setText(getResources().getString(R.string.crash_limit_amount) + format.format(availableAmount / 100d));
            blankNameTv.setText(bankInfo.getOpenBankName());
            blankNumTv.setText(bankInfo.getDisplayBankNo());
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the card-change screen updates the card; a cancel keeps
        // the current card shown and used for withdrawal.
        if (REQUEST_CODE_BIND_BANK == requestCode && Activity.RESULT_OK == resultCode) {
            bankInfo = (BindBankInfoEntity) data.getSerializableExtra("bank_info");
            blankNameTv.setText(bankInfo.getOpenBankName());
            blankNumTv.setText(bankInfo.getDisplayBankNo());
        }
    }

    @OnClick({R.id.iv_common_back, R.id.changeBlank_rl, R.id.comfirm_btn, R.id.new_time_btn})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.changeBlank_rl:
                //更改银行卡
                startActivityForResult(new Intent(this, SaveBlankActivity.class).putExtra("extra_bank", bankInfo), REQUEST_CODE_BIND_BANK);
                break;
            case R.id.comfirm_btn:
                submitCashOut();
                break;
            case R.id.new_time_btn:
                // Two-second gate: a press at 10000 ms after an accepted one at 9000 ms gives
                // 1000, which is not over 2000, so it is ignored.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 2000L) {
                    lastClickTime = currentTime;
                    requestSmsCode();
                }
                break;
            default:
                break;
        }
    }

    private void requestSmsCode() {
        // Sends the code to the country prefix plus the stored phone number, tagged as a
        // withdrawal code.
        AccountRepository.INSTANCE.sendSmsCode(null, ApiConstants.COUNTRY_CODE_PREFIX + phoneNumber, SMSType.WITHDRAWAL)
            .subscribe(new ApiCallback<SMSEntity>() {

                @Override
                public void onResult(@Nullable SMSEntity data) {
                    if (data == null || isFinishing()) {
                        return;
                    }
                    // Kept for submitCashOut, which sends it together with the typed code.
                    smsId = data.getSmsId();
                    // Keeps the first three characters and everything from index 7 onward, e.g. an
                    // 11-digit number shows as three digits, "****" and the last four; a number
                    // shorter than 7 characters shows whole.
                    successTv.setText(getResources().getString(R.string.verify_code_send) + (phoneNumber.length() >= 7 ? phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7) : phoneNumber));
                    successTv.setVisibility(View.VISIBLE);
                    // The countdown starts only after the server has accepted the request.
                    verifyBtn.startTimer();
                }

                @Override
                public void onFailResponse(@Nullable BaseResponse<SMSEntity> response) {
                    if (isFinishing() || response == null) {
                        return;
                    }
                    String code = response.getCode();
                    // Only these two failure codes produce a message; any other failure code is
                    // silent.
                    if ("E_SMS_INTERVAL".equals(code)) {
                        ToastUtils2.showToast(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                    } else if ("E_SMS_SERVICE".equals(code)) {
                        ToastUtils2.showToast(getApplicationContext(), R.string.msg_server_exception_retry);
                    }
                }

                @Override
                public void onRequestError(@NonNull Throwable e) {
                    if (isFinishing()) {
                        return;
                    }
                    ToastUtils2.showActivityToast(ConfirmBankActivity.this, R.string.msg_network_bad_check_retry);
                    // On a network error, the countdown is stopped and the button text reset, so
                    // the button offers a new request.
                    verifyBtn.stopTimer();
                    verifyBtn.setText(R.string.get_verification);
                }
            });
    }


    /**
     * Makes the view visible, runs a 3000 ms animator and hides the view again when it ends, which
     * is how the inline error text goes away.
     */
    private void fadeOutView(final View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restoring full alpha lets the next call start fully visible.
                view.setAlpha(1f);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(3000);
        animator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }
        switch (message.getWhat()) {

            default:
                break;
        }
    }

    /**
     * Closes the dialog before starting the request, and returns null as the Unit result the
     * button callback expects.
     */
    private Unit dismissAndUnbind(CustomCenterDialog dialog) {
        dialog.dismiss();
        unbindBank();
        return null;
    }

    private void unbindBank() {
        LotusApi.unbindBankCard(bankInfo.getId()).subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onSuccess(Object o) {
                Intent intent = new Intent(mContext, MyProfitNewActivity.class);
                // CLEAR_TOP closes the activities above an existing profit screen in the task,
                // this one included, so the user lands on that screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ToastUtil.show(YZBApplication.getInstance(), "解绑成功");
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
                // Uses the server's message when it is present and not empty, and otherwise a
                // generic retry text.
                if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.show(YZBApplication.getInstance(), response.getMessage());
                } else {
                    ToastUtil.show(YZBApplication.getInstance(), "解绑失败，请稍后重试...");
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtil.show(YZBApplication.getInstance(), "解绑失败，请稍后重试...");
            }
        });
    }

    private void submitCashOut() {
        // The loading dialog is closed again in onFinish.
        showLoadingDialog(R.string.loading_data, false, true);
        // Sends the card id, the amount, the stored smsId and the trimmed code; the call runs on
        // the io scheduler, and its results arrive on the main thread.
        CashRepository.withdraw(bankInfo.getId(), availableAmount, smsId, verifyEt.getText().toString().trim())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ResponseObserver<CashStatusEntity, Object>() {
                @Override
                public void onSuccess(CashStatusEntity cashOut) {
                    if (cashOut == null || isFinishing()) {
                        return;
                    }
                    int status = cashOut.getStatus();
                    String errorDes = cashOut.getMessage();
                    // Status 1 opens the success screen with the amount and card, then closes this
                    // screen; any other status shows the returned message inline.
                    if (status == 1) {
                        Intent sucCashIntent = new Intent(getApplicationContext(), SucCashOutActivity.class);
                        sucCashIntent.putExtra("available_amount", availableAmount).putExtra("bank_info", bankInfo);
                        startActivity(sucCashIntent);
                        finish();
                        return;
                    }
                    ErrorTv.setText(errorDes);
                    fadeOutView(ErrorTv);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The dialog is dismissed only while the activity is still live.
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoadingDialog();
                }

                @Override
                public void onFail(@Nullable FailResponse<Object> response) {
                    if (isFinishing()) {
                        return;
                    }
                    // A null response falls back to the generic server-error text.
                    ErrorTv.setText(response != null ? response.getMessage() : getString(R.string.msg_server_exception_retry));
                    fadeOutView(ErrorTv);
                }

                @Override
                public void onOtherError(@NonNull Throwable e) {
                    if (isFinishing()) {
                        return;
                    }
                    // Network errors use a toast, not the inline error text.
                    ToastUtils2.showActivityToast(ConfirmBankActivity.this, R.string.msg_network_bad_check_retry);
                }
            });
    }


    private void loadPhoneNumber(UserInfoEntity userInfo) {
        if (userInfo == null) {
            return;
        }
        // Scans every auth entry, so later phone entries overwrite earlier ones and the last one
        // wins.
        List<UserAuthEntity> authList = userInfo.getAuth();
        for (UserAuthEntity auth : authList) {
            String type = auth.getType();
            if ("phone".equals(type)) {
                String token = auth.getToken();
                // A token that splits into one part or none is used whole; otherwise its second
                // part is taken as the number.
                String[] outPhoneNumber = TokenUtils.splitToken(token);
                if (outPhoneNumber.length <= 1) {
                    phoneNumber = auth.getToken();
                } else {
                    phoneNumber = outPhoneNumber[1];
                }
            }
        }
    }
}
