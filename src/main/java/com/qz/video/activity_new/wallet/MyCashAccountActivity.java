package com.qz.video.activity_new.wallet;

import android.content.Intent;
import android.widget.TextView;

import com.qz.video.activity_new.activity.profit.MyProfitNewActivity;
import com.qz.video.activity_new.activity.tripartite.SaveBlankActivity;
import com.rockingzoo.R;
import com.talteren.network.bean.BindBankInfoEntity;

/**
 * Withdrawal (cash) account page, opened from the mine tab: the cash and the bound card as on the earnings
 * page; its second button binds a card or changes the bound one (the card form, SaveBlankActivity).
 */
public class MyCashAccountActivity extends MyProfitNewActivity {
    @Override
    protected int getPageTitle() {
        return R.string.home_cash_account;
    }

    @Override
    protected void onCardClick() {
        startActivity(new Intent(this, SaveBlankActivity.class).putExtra("extra_bank", cashInfo.getBankInfo()));
    }

    @Override
    protected void showCardButton(TextView button, BindBankInfoEntity card) {
        button.setText(card == null ? R.string.cash_bind_card : R.string.cash_out_change_card);
    }
}
