/*
 * Shows the withdrawable cash and the bound bank card from CashRepository.cashInfo, reloaded each
 * time the page resumes. Each loaded entity replaces cashInfo, and the withdraw button reads its
 * extras from cashInfo. getPageTitle, onCardClick and showCardButton are protected hooks, so a
 * subclass can reuse this layout with its own title and its own card button.
 */
package com.qz.video.activity_new.activity.profit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qz.video.activity_new.activity.tripartite.MyTotalCashOutActivity;
import com.qz.video.activity_new.wallet.MyCashAccountActivity;
import com.qz.video.utils.ToastUtils2;
import com.rockingzoo.R;
import com.talteren.network.bean.BindBankInfoEntity;
import com.talteren.network.bean.CashInfoEntity;
import com.talteren.network.repository.remote.CashRepository;

import java.text.DecimalFormat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Earnings page, opened from the mine tab: the withdrawable cash and the bound card; withdrawing goes on to
 * the withdrawable total (MyTotalCashOutActivity), the second button to the cash account.
 */
public class MyProfitNewActivity extends AppCompatActivity {
    /**
     * Starts as an empty entity, so a withdraw tap before the first load passes that empty
     * entity's bank info and amount.
     */
    protected CashInfoEntity cashInfo = new CashInfoEntity();
    private Disposable loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_account);
        ((TextView) findViewById(R.id.tv_common_title)).setText(getPageTitle());
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_cash_card).setOnClickListener(v -> onCardClick());
        // The extras are read from cashInfo at tap time, so they reflect the latest completed
        // load.
        findViewById(R.id.btn_cash_withdraw).setOnClickListener(v -> startActivity(new Intent(this, MyTotalCashOutActivity.class)
                .putExtra("bank_info", cashInfo.getBankInfo()).putExtra("available_amount", cashInfo.getAvailableAmount())));
    }

    protected int getPageTitle() {
        return R.string.my_profit;
    }

    /** This page's second button opens the cash account. */
    protected void onCardClick() {
        startActivity(new Intent(this, MyCashAccountActivity.class));
    }

    /**
     * Here the label does not depend on card. An override can use card, which is null when no card
     * is bound, to vary the label.
     */
    protected void showCardButton(TextView button, BindBankInfoEntity card) {
        button.setText(R.string.home_cash_account);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reloaded on each return: a withdrawal or a card change happens on the following screens
        if (loading != null) loading.dispose();
        loading = CashRepository.cashInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCashInfo, e -> ToastUtils2.showToast(this, e.getMessage()));
    }

    @Override
    protected void onDestroy() {
        if (loading != null) loading.dispose();
        super.onDestroy();
    }

    private void showCashInfo(CashInfoEntity info) {
        cashInfo = info;
        ((TextView) findViewById(R.id.tv_cash_amount)).setText("¥" + new DecimalFormat("#0.00").format(info.getAvailableAmount() / 100.0));
        BindBankInfoEntity card = info.getBankInfo();
        TextView cardView = findViewById(R.id.tv_cash_card);
        // A null card shows the no-card text. The button hook below still receives null.
        if (card == null) {
            cardView.setText(R.string.cash_no_card);
        } else {
            cardView.setText(card.getOpenBankName() + " " + card.getDisplayBankNo());
        }
        // Called last, so the hook sees the card text already set.
        showCardButton(findViewById(R.id.btn_cash_card), card);
    }
}
