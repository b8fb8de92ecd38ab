/*
 * Reuses the bind-phone layout to confirm the current number. The phone input is hidden and a hint
 * shows extra_phone_number. The get-code button sends a code to that number through
 * BindNewPhoneActivity.requestCode, and confirm checks the typed code with verifySmsCode. On
 * success it opens BindNewPhoneActivity to enter the new number and closes itself.
 */
package com.qz.video.activity_new.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;
import com.qz.video.utils.ToastUtils2;
import com.talteren.network.repository.account.AccountRepository;
import com.talteren.network.repository.enums.SMSVerifyAuthType;

/**
 * Verify the bound phone before changing it (extra_phone_number): an SMS code to that number, checked by the
 * server (smsverify), then the new number is bound on BindNewPhoneActivity.
 */
public class VerifyPhoneActivity extends AppCompatActivity {
    /**
     * -1 means no code has been sent yet. requestCode's callback replaces it with the id returned
     * for the send.
     */
    private int smsId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_phone);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.change_phone);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        String phone = getIntent().getStringExtra("extra_phone_number");
        TextView hint = findViewById(R.id.tv_phone_hint);
        hint.setVisibility(View.VISIBLE);
        // A missing extra leaves phone null. That null is formatted into the hint and also passed
        // to requestCode as the number.
        hint.setText(getString(R.string.phone_verify_current, phone));
        findViewById(R.id.et_phone).setVisibility(View.GONE);
        EditText code = findViewById(R.id.et_code);
        // The number is sent without the length check that BindNewPhoneActivity's get-code handler
        // applies.
        findViewById(R.id.tv_get_code).setOnClickListener(v -> BindNewPhoneActivity.requestCode(this, phone, id -> smsId = id));
        findViewById(R.id.tv_phone_confirm).setOnClickListener(v -> {
            String c = code.getText().toString().trim();
            // Confirming before a send has succeeded, or with an empty code, only shows the toast.
            if (smsId < 0 || TextUtils.isEmpty(c)) {
                ToastUtils2.showToast(this, R.string.msg_verify_code_empty);
                return;
            }
            BindNewPhoneActivity.call(this, AccountRepository.verifySmsCode(smsId, c, SMSVerifyAuthType.PHONE), ok -> {
                // No extras are passed, so the bind page starts with empty fields and its own sms
                // state.
                startActivity(new Intent(this, BindNewPhoneActivity.class));
                finish();
            });
        });
    }
}
