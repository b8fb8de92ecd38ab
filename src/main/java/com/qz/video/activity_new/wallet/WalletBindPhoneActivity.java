/*
 * Opens a simple titled page whose back arrow finishes it. start() is the entry point, and it puts
 * the caller's from_wallet flag into the intent.
 */
package com.qz.video.activity_new.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/** Asks for a phone number before a wallet (cash) account can be used; extra "from_wallet". */
public class WalletBindPhoneActivity extends AppCompatActivity {
    public static void start(Context context, boolean fromWallet) {
        context.startActivity(new Intent(context, WalletBindPhoneActivity.class).putExtra("from_wallet", fromWallet));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared simple page layout supplies the title bar and back arrow looked up below.
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.bind_phone);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
    }
}
