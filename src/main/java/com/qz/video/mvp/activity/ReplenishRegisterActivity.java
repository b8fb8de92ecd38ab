/*
 * Completes a new account after phone sign-up: the user picks an avatar, gender, nickname and
 * birthday, then submits or skips. The launching intent's extras supply the "token" sent as the
 * phone, the password and an optional invite code; without extras nothing is submitted. A
 * successful register stores the IM account, then either uploads the avatar through
 * AvatarUploadCallback, whose chain ends in loginWithSession, or logs in directly. A
 * LoginSuccessEvent closes the page. The loading dialog opened on submit is dismissed when the
 * register call finishes or the login succeeds.
 */
package com.qz.video.mvp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ApiCallback;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.NumberUtils;
import com.brivatix.common.util.ToastUtil;
import com.brivatix.common.util.ViewUtils;
import com.brivatix.commen.util.FastClick;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.LoginEntity;
import com.talteren.network.repository.account.AccountRepository;
import com.talteren.network.response.UserInfoEntity;
import com.qz.video.activity_new.utils.LoginUtilsKt;
import com.qz.video.base.mvp.EmptyActivity;
import com.qz.video.mvp.activity.user.EntranceLoginActivity;
import com.qz.video.mvp.event.LoginSuccessEvent;
import com.qz.video.mvp.util.image.ImageLoaderHelper;
import com.qz.video.oss.OssUploader;
import com.qz.video.utils.BuildChannelFlags;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.StatisticsUtils;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.view_new.pickerview.view.BirthdayPicker;
import com.rockingzoo.R;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import lib.video.base.cache.AppCache;
import app.lotus.api.LotusApi;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplenishRegisterActivity extends EmptyActivity {

    private AppCompatCheckBox maleCheck;
    private AppCompatCheckBox femaleCheck;
    private AppCompatEditText nicknameEdit;
    private AppCompatTextView birthdayText;
    private ImageView headImage;
    private BottomSheet avatarSheet;
    /**
     * Sent as the gender field; starts as "male", and only the two check-box handlers change it,
     * each unchecking the other box.
     */
    private String gender = "male";
    /**
     * The crop output chosen for the avatar; it is set in onActivityResult and is required by Done
     * but not by Skip.
     */
    private File avatarFile;
    /**
     * The year eighteen back from now plus "-01-01". It is the text's initial value, the picker's
     * start date and the fallback when the birthday text is blank.
     */
    private String defaultBirthday;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenish_register);
        // Registered here and unregistered in onDestroy so onEventMessage can close this page
        // after a login.
        EventBus.getDefault().register(this);
        // Captured once and passed to the Skip and Done handlers; when it is null, submitRegister
        // returns at once.
        Bundle bundle = getIntent().getExtras();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (window != null) {
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // The same "faceImage.jpg" name is read back from external storage for request code 1 in
        // onActivityResult.
        avatarSheet = ShareUtils.createBottomSheet(this, "faceImage.jpg", 1, 0);
        headImage = findViewById(R.id.replenish_register_head);
        birthdayText = findViewById(R.id.replenish_register_birth_day);
        maleCheck = findViewById(R.id.replenish_register_sex_male);
        femaleCheck = findViewById(R.id.replenish_register_sex_female);
        nicknameEdit = findViewById(R.id.replenish_register_nick_name);
        findViewById(R.id.replenish_register_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.replenish_register_skip).setOnClickListener(v -> onSkipClick(bundle, v));
        findViewById(R.id.replenish_register_head_layout).setOnClickListener(this::onHeadClick);
        View doneButton = findViewById(R.id.replenish_register_done);
        if (BuildChannelFlags.useGradientButton()) {
            doneButton.setBackgroundResource(R.drawable.btn_selector_enable_bg_gradient_round_26);
        }
        doneButton.setOnClickListener(v -> onDoneClick(bundle, v));
        maleCheck.setOnClickListener(this::onMaleClick);
        femaleCheck.setOnClickListener(this::onFemaleClick);
        // Default birthday: January 1st, eighteen years ago
        Calendar calendar = Calendar.getInstance();
        // Only the year comes from the calendar: in year Y the default text becomes (Y-18)-01-01.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 18);
        defaultBirthday = calendar.get(Calendar.YEAR) + "-01-01";
        birthdayText.setText(defaultBirthday);
        birthdayText.setOnClickListener(this::onBirthdayClick);
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (nicknameEdit.getText() == null) {
                    return;
                }
                // Each edit, down to one typed character, sends a server check. trim runs before
                // the replace, so leading or trailing full-width spaces become ASCII spaces rather
                // than being removed.
                checkNickname(nicknameEdit.getText().toString().trim().replace('\u3000', ' '));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(LoginSuccessEvent event) {
        finish();
    }

    /**
     * Skipped while finishing, so no dialog is shown on a closing window. The dialog is built only
     * once, so the message and flags of later calls are not applied.
     */
    protected void showLoading(String msg, boolean canceledOnTouchOutside, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showProgressHud(this, msg,
                    canceledOnTouchOutside, cancelable);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every other result code continues.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Code 0 crops the Uri from the returned intent, and code 1 crops faceImage.jpg from
        // external storage. Both crop to 720 by 720 and store the returned file in avatarFile.
        if (requestCode == 0) {
            avatarFile = ShareUtils.cropImage(this, data.getData(), 720, 720, 2);
        } else if (requestCode == 1) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File out = new File(Environment.getExternalStorageDirectory(),
                        "faceImage.jpg");
                avatarFile = ShareUtils.cropImage(this, Uri.fromFile(out), 720, 720, 2);
            } else {
                ToastUtils2.showToast(this, getResources().getString(R.string.msg_alert_no_sd_card));
            }
        } else if (requestCode == 2) {
            // Code 2 shows the file in the head view only if it decodes with a width of at least
            // 720. A smaller or undecodable image shows the blur toast and leaves avatarFile set.
            // With no file, the head view falls back to the bitmap at the cached "userImage" path.
            if (avatarFile != null && avatarFile.exists()) {
                Bitmap checkBitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
                if (checkBitmap != null && checkBitmap.getWidth() >= 720) {
                    ImageLoaderHelper.ImageLoaderUtil.loadFile(headImage, avatarFile.getAbsolutePath());
                } else {
                    Toast.makeText(this, getString(R.string.live_cover_blur), Toast.LENGTH_SHORT).show();
                }
            } else {
                BitmapDrawable sourceDrawable = new BitmapDrawable(getResources(),
                        BitmapFactory.decodeFile(AppCache.forContext(this).getString("userImage")));
                ImageLoaderHelper.ImageLoaderUtil.loadDrawable(headImage, sourceDrawable);
            }
        }
    }

    private void checkNickname(String nickName) {
        // Runs on the IO scheduler and reports on the main thread. A result of "0" means the name
        // failed the check, and any other value shows nothing; server failures toast their message
        // and other errors are ignored.
        AccountRepository.INSTANCE.checkNicknameValid("" + nickName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<String>() {
                    @Override
                    public void onFail(@Nullable BaseResponse<String> response) {
                        if (response == null) {
                            return;
                        }
                        String message = response.getMessage();
                        ToastUtil.show(EVBaseNetworkClient.context, message);
                    }

                    @Override
                    public void onSuccess(@Nullable String valid) {
                        if ("0".equals(valid)) {
                            ToastUtils2.showToastRes(getApplicationContext(), R.string.check_nickname_not_pass);
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * Package-private so AvatarUploadCallback and AvatarSubmitObserver can end the register flow
     * with a login; onLoginSuccess runs when it succeeds.
     */
    final void loginWithSession(String name, String sessionId) {
        LoginUtilsKt.loginBySession(this, sessionId, name, this::onLoginSuccess);
    }

    /**
     * Records the phone login way in the app cache and closes the loading dialog; it returns Unit
     * for the Kotlin callback.
     */
    private Unit onLoginSuccess(UserInfoEntity userInfo) {
        AppCache.getInstance().putString("last_login_way", "login_by_phone");
        dismissLoading();
        return Unit.INSTANCE;
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Skip sends no nickname but keeps the gender and birthday.
     */
    private void onSkipClick(Bundle bundle, View v) {
        submitRegister(bundle, true);
    }

    private void onHeadClick(View v) {
        StatisticsUtils.track("set_user_logo");
        avatarSheet.show();
    }

    private void onDoneClick(Bundle bundle, View v) {
        // Rapid repeat taps are dropped here; Skip has no such guard.
        if (FastClick.isFastClick()) {
            return;
        }
        submitRegister(bundle, false);
    }

    private void onMaleClick(View v) {
        gender = "male";
        maleCheck.setChecked(true);
        femaleCheck.setChecked(false);
    }

    private void onFemaleClick(View v) {
        gender = "female";
        femaleCheck.setChecked(true);
        maleCheck.setChecked(false);
    }

    private void onDateSet(int year, int month, int day, String date) {
        birthdayText.setText(date);
    }

    private void onBirthdayClick(View v) {
        ViewUtils.INSTANCE.trackClick(v);
        new BirthdayPicker.Builder(this, this::onDateSet)
                .setDefaultDate(defaultBirthday)
                .createPicker()
                .show(this);
    }

    private void uploadAvatar(File file, String name, String sessionId) {
        // The callback keeps the new account's name and session id so the login can follow the
        // upload.
        OssUploader.with(this, "userPic").file(file).compress(true).retry(1).upload(new AvatarUploadCallback(this, name, sessionId));
    }

    private void submitRegister(Bundle bundle, boolean skip) {
        if (bundle == null) {
            return;
        }
        if (com.bytedance.c.a.a()) {
            ToastUtils2.showToast(this, "亲，休息一下吧！");
            return;
        }
        // Done requires a chosen avatar; Skip does not.
        if (!skip && avatarFile == null) {
            ToastUtils2.showToast(this, "必须选择头像！");
            return;
        }
        // A blank nickname falls back to a fixed default and is dropped for Skip, and a blank
        // birthday falls back to defaultBirthday. The "auth." keys send the bundle's "token" as
        // the phone along with its password. The invite code is added only when it is non-empty.
        Map<String, String> params = new HashMap<>();
        if (nicknameEdit.getText() != null) {
            String nickNameText = nicknameEdit.getText().toString().trim();
            params.put("nickname", !TextUtils.isEmpty(nickNameText) ? nickNameText : "小易新用户");
        }
        params.put("gender", gender);
        if (birthdayText.getText() != null) {
            String birthdayStr = birthdayText.getText().toString().trim();
            params.put("birthday", !TextUtils.isEmpty(birthdayStr) ? birthdayStr : defaultBirthday);
        } else {
            params.put("birthday", defaultBirthday);
        }
        params.put("auth.phoneAuthType", "PASSWORD");
        params.put("auth.phone", bundle.getString("token"));
        params.put("auth.password", bundle.getString("password"));
        params.put("auth.authType", "PHONE");
        if (!TextUtils.isEmpty(bundle.getString("invite_code"))) {
            params.put("inviteCode", bundle.getString("invite_code"));
        }
        if (skip) {
            params.remove("nickname");
        }

        // Can be cancelled with back but not by touching outside; onFinish or onLoginSuccess
        // dismisses it.
        showLoading(getResources().getString(R.string.submit_data), false, true);
        LotusApi.register(params).subscribe(new ResponseObserver<LoginEntity, Object>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onSuccess(LoginEntity entity) {
                // A null entity ends here, and onFinish still dismisses the loading dialog.
                if (entity != null) {
                    ToastUtils2.showToastRes(getApplicationContext(), R.string.msg_registered_success);
                    AppLocalConfig.setImAccount(entity.getSessionId(), entity.getName());
                    // The avatar is uploaded only after the account exists, because the upload
                    // needs its name and session id. Skip always logs in directly, even if an
                    // avatar was picked.
                    if (avatarFile != null && avatarFile.exists() && !skip) {
                        uploadAvatar(avatarFile, entity.getName(), entity.getSessionId());
                    } else {
                        loginWithSession(entity.getName(), entity.getSessionId());
                    }
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtils2.showToastRes(getApplicationContext(), R.string.msg_registered_error);
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
                if (response == null) {
                    return;
                }
                // Code 19306 shows the register error, opens EntranceLoginActivity and closes this
                // page. Code 19305 shows the phone-registered message, and any other code shows
                // the server's message.
                int code = NumberUtils.toInt(response.getCode());
                String message = response.getMessage();
                if (code == 19306) {
                    ToastUtils2.showToastRes(getApplicationContext(), R.string.msg_registered_error);
                    startActivity(new Intent(ReplenishRegisterActivity.this, EntranceLoginActivity.class));
                    finish();
                } else if (19305 == code) {
                    ToastUtils2.showToastRes(getApplicationContext(), R.string.msg_phone_registered);
                } else {
                    ToastUtils2.showToast(getApplicationContext(), message);
                }
            }
        });
    }
}
