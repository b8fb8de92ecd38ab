/*
 * Builds a phone and password form in code. A tap sends both through
 * AccountRepository.loginByPassword on the io scheduler and handles the reply on the main thread.
 * A successful reply goes through loginBySession, whose callback runs SplashModel.onLoggedIn to
 * start the post-login setup and open the home shell, and then closes this screen. A failed reply
 * shows its message as a toast.
 */
package com.qz.video.mvp.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivatix.common.util.ToastUtil;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.activity_new.utils.LoginUtilsKt;
import com.qz.video.livedata.viewmodel.SplashModel;
import com.talteren.network.bean.LoginEntity;
import com.talteren.network.repository.account.AccountRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import shared.core.common.api.ApiConstants;

/** Login by phone and password; on success the app goes on to the home shell. */
public class UserLoginByPswdActivity extends AppCompatActivity {
    EditText phoneEt;
    EditText passwordEt;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserLoginByPswdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        phoneEt = new EditText(this);
        phoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
        passwordEt = new EditText(this);
        // TYPE_TEXT_VARIATION_PASSWORD only works together with TYPE_CLASS_TEXT, and it masks the
        // typed characters.
        passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button login = new Button(this);
        login.setText(android.R.string.ok);
        login.setOnClickListener(v -> login());
        root.addView(phoneEt);
        root.addView(passwordEt);
        root.addView(login);
        setContentView(root);
    }

    private void login() {
        // Only the phone is trimmed, and the password is sent exactly as typed, spaces included.
        // If either field is empty, the method returns without a request or a message.
        String phone = phoneEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        if (phone.isEmpty() || password.isEmpty()) {
            return;
        }
        // The account name is ApiConstants.COUNTRY_CODE_PREFIX followed by the trimmed phone.
        AccountRepository.loginByPassword(ApiConstants.COUNTRY_CODE_PREFIX + phone, password)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<LoginEntity, Object>() {
                    @Override
                    public void onSuccess(LoginEntity entity) {
                        LoginUtilsKt.loginBySession(UserLoginByPswdActivity.this, entity.getSessionId(), entity.getName(), user -> {
                            // The SplashModel is scoped to this activity. onLoggedIn starts the
                            // home shell as a new task before finish removes this screen.
                            new ViewModelProvider(UserLoginByPswdActivity.this).get(SplashModel.class).onLoggedIn();
                            finish();
                            // The Kotlin callback type expects Unit as its return value.
                            return Unit.INSTANCE;
                        });
                    }

                    @Override
                    public void onFail(FailResponse<Object> failResponse) {
                        ToastUtil.show(UserLoginByPswdActivity.this, failResponse.getMessage());
                    }
                });
    }
}
