/*
 * Runs a two-step phone bind. The get-code button checks the typed number, asks for an SMS code,
 * and remembers the returned sms id and the number it went to. The confirm button verifies the
 * typed code against that id and, only if the check succeeds, binds the prefixed number as a phone
 * account. onBound then updates the local caches, posts the number on the refresh key and closes
 * with RESULT_OK. The static requestCode and call helpers are also used by VerifyPhoneActivity,
 * and call sends each answer either to a success callback or to a toast.
 */
package com.qz.video.activity_new.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvedor.sdk.network.observer.ApiCallback;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.obtavo.app_base.lifecycle.LiveDataBusX;
import com.qz.video.utils.ToastUtils2;
import com.rockingzoo.R;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.SMSEntity;
import com.talteren.network.repository.account.AccountRepository;
import com.talteren.network.repository.enums.AuthType;
import com.talteren.network.repository.enums.SMSType;
import com.talteren.network.repository.enums.SMSVerifyAuthType;
import com.talteren.network.response.UserAuthEntity;
import com.talteren.network.response.UserInfoEntity;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.video.base.cache.AppCache;
import shared.core.common.api.ApiConstants;

/**
 * Binds a phone to the account (from the bind-accounts page, or after VerifyPhoneActivity to change it): an SMS
 * code to the new number, then the phone account is bound (userauthbind). The number is left in AppCache
 * "login_phone_number" and in the cached user's accounts, and the bind-accounts page is told to refresh.
 */
public class BindNewPhoneActivity extends AppCompatActivity {
    /**
     * Id from the last successful send. It is set in the same callback as codePhone, so the two
     * always belong together.
     */
    private int smsId;
    /**
     * The number the code was sent to, not the number now typed. Confirm binds this one even if
     * the field was edited afterwards.
     */
    private String codePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_phone);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.bind_phone);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        EditText phone = findViewById(R.id.et_phone);
        EditText code = findViewById(R.id.et_code);
        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            // Input under 5 characters after trimming is rejected without a request. No other
            // format check is made here.
            if (number.length() < 5) {
                ToastUtils2.showToast(this, R.string.phone_invalid);
                return;
            }
            requestCode(this, number, id -> {
                smsId = id;
                codePhone = number;
            });
        });
        findViewById(R.id.tv_phone_confirm).setOnClickListener(v -> {
            String c = code.getText().toString().trim();
            // codePhone stays null until a send succeeds, so confirming before that shows the
            // missing-code toast.
            if (codePhone == null || TextUtils.isEmpty(c)) {
                ToastUtils2.showToast(this, R.string.msg_verify_code_empty);
                return;
            }
            // The country prefix is put in front: a typed 5551234 becomes COUNTRY_CODE_PREFIX
            // followed by 5551234. That full string is bound, cached and posted.
            String token = ApiConstants.COUNTRY_CODE_PREFIX + codePhone;
            // flatMap runs on io after the verify answer arrives. A successful check chains into
            // bindAuth. Otherwise a response built by failed, carrying only the server message, is
            // emitted in place of the bind, so the bind is skipped.
            Observable<BaseResponse<Object>> bind = AccountRepository.verifySmsCode(smsId, c, SMSVerifyAuthType.PHONE)
                    .observeOn(Schedulers.io())
                    .flatMap(ok -> ok.isSuccess() ? AccountRepository.bindAuth(token, AuthType.PHONE, null, null, null, null, null)
                            : Observable.just(BindNewPhoneActivity.<Object>failed(ok.getMessage())));
            // The bind result's data is not used; onBound works from the token alone.
            call(bind, data -> onBound(token));
        });
    }

    private void onBound(String token) {
        // The number is stored with its prefix.
        AppCache.getInstance().putString("login_phone_number", token);
        UserInfoEntity user = AppLocalConfig.getUserInfo();
        if (user != null) {
            // A null auth list is replaced with a new one, so a user with no accounts yet still
            // gets the phone entry.
            ArrayList<UserAuthEntity> auths = user.getAuth() == null ? new ArrayList<>() : user.getAuth();
            // Existing phone entries are removed first, so the cached user ends up with exactly
            // one phone account, the new one.
            auths.removeIf(a -> "phone".equals(a.getType()));
            UserAuthEntity phoneAuth = new UserAuthEntity();
            phoneAuth.setType("phone");
            phoneAuth.setToken(token);
            auths.add(phoneAuth);
            user.setAuth(auths);
            AppLocalConfig.updateUserInfo(user);
        }
        // Observers of this key receive the new prefixed number.
        LiveDataBusX.get().with("key_live_data_refresh_bind_phone_number", Object.class).setValue(token);
        ToastUtils2.showToast(this, R.string.phone_bound_done);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds a response with only a message set, so the verify-then-bind chain can emit a refusal
     * instead of the bind.
     */
    private static <T> BaseResponse<T> failed(String message) {
        BaseResponse<T> r = new BaseResponse<>();
        r.setMessage(message);
        return r;
    }

    interface OnSent {
        void sent(int smsId);
    }

    /** Sends an SMS code to [number] (country prefix added). */
    static void requestCode(AppCompatActivity activity, String number, OnSent onSent) {
        // The code is sent to the prefixed number, but the toast shows the number as typed. The
        // same SMSType.REGISTER is used for both this page and VerifyPhoneActivity.
        call(activity, AccountRepository.sendSmsCode(null, ApiConstants.COUNTRY_CODE_PREFIX + number, SMSType.REGISTER), data -> {
            onSent.sent(data.getSmsId());
            ToastUtils2.showToast(activity, activity.getString(R.string.verify_code_send) + number);
        });
    }

    /**
     * Instance shortcut that passes this activity to the static call.
     */
    private <T> void call(Observable<BaseResponse<T>> request, OnResult<T> onResult) {
        call(this, request, onResult);
    }

    interface OnResult<T> {
        void result(T data);
    }

    /** Runs [request] off the main thread; a refused answer or a failure is shown as a toast. */
    static <T> void call(AppCompatActivity activity, Observable<BaseResponse<T>> request, OnResult<T> onResult) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                // A result that arrives after finish() has been called is dropped, so no second
                // finish or navigation runs.
                if (!activity.isFinishing()) onResult.result(result);
            }

            @Override
            public void onFail(@Nullable BaseResponse<T> response) {
                // A null response still produces a toast.
                ToastUtils2.showToast(activity, response == null ? "" : response.getMessage());
            }

            @Override
            public void onOtherError(Throwable e) {
                // Network and other exceptions show their message as a toast.
                ToastUtils2.showToast(activity, e.getMessage());
            }
        });
    }
}
