/*
 * Hosts the wallet's coin and diamond pages in one container, switched by two title-bar tabs.
 * showPage marks the chosen tab as selected and coloured, builds a fresh fragment for it and
 * replaces whatever fl_wallet_page holds.
 */
package com.qz.video.activity_new.wallet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.qz.video.fragment.version_new.WalletCoinFragment;
import com.qz.video.fragment.version_new.WalletDiamondFragment;
import com.rockingzoo.R;

/** The wallet (route oupai://user/WalletActivity from the mine tab): coin balance and recharge, diamond balance. */
public class WalletActivity extends AppCompatActivity {
    private TextView coinTab;
    private TextView diamondTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.my_wallet);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        coinTab = findViewById(R.id.tv_wallet_coin);
        diamondTab = findViewById(R.id.tv_wallet_diamond);
        coinTab.setOnClickListener(v -> showPage(true));
        diamondTab.setOnClickListener(v -> showPage(false));
        // Only a first launch opens the coin page, because after recreation the fragment manager
        // restores the page it held.
        if (savedInstanceState == null) {
            showPage(true);
        }
    }

    private void showPage(boolean coins) {
        coinTab.setSelected(coins);
        diamondTab.setSelected(!coins);
        coinTab.setTextColor(coins ? 0xFFFF2D55 : 0xFF999999);
        diamondTab.setTextColor(coins ? 0xFF999999 : 0xFFFF2D55);
        // Each switch builds a new fragment, so tapping the tab already shown reloads its page.
        Fragment page = coins ? new WalletCoinFragment() : new WalletDiamondFragment();
        // commitNow applies the swap before returning, so the tab state and the shown page change
        // together.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_wallet_page, page).commitNow();
    }
}
