/*
 * Shows the withdrawable balance and the user's certification state, and sends the withdraw button
 * to one of two screens depending on whether a card is known. The base class sets the layout and
 * binds views before initViews reads the intent extras. A card bound in the form screen comes back
 * through onActivityResult and replaces the held card, so the next tap goes straight to
 * confirmation.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.app.YZBApplication;
import com.qz.video.utils.DialogUtils;
import com.rockingzoo.R;
import com.talteren.network.bean.BindBankInfoEntity;
import com.talteren.network.response.UserInfoEntity;

import java.text.DecimalFormat;

/**
 * The withdrawable total: shows the amount (extra "available_amount", hundredths) and whether the
 * user is certified; withdrawing goes on to the card confirmation with the card (extra
 * "bank_info"), or to the card form when there is none.
 */
public class MyTotalCashOutActivity extends BaseInjectActivity {
    /**
     * These view fields are not assigned in this class; each use below checks for null or goes
     * through a helper that does, so a view missing from the layout is skipped.
     */
    TextView commonRightTv;
    TextView mCrash;
    TextView todayCrash;
    AppCompatTextView commonTitle;
    Button CrashBtn;
    TextView toastTv;
    Space vStatusSpace;
    View noCertification;
    View Certification;

    /** The card form; a card bound there comes back under "bank_info". */
    private static final int REQUEST_CODE_BIND_BANK = 35;

    /**
     * Null until a card arrives by intent or from the card form; it alone decides which screen the
     * withdraw button opens.
     */
    private BindBankInfoEntity bankInfo;
    /**
     * Amount in hundredths as given by the intent, 0 when the extra is absent; passed on unchanged
     * to confirmation.
     */
    private long availableAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_total_cash_out;
    }

    @Override
    protected void initViews() {
        // Sizes the spacer to the status bar height; setStatusHeight ignores a null view.
        setStatusHeight(vStatusSpace);
        if (commonTitle != null) commonTitle.setText(R.string.my_total_cash_out);
        bankInfo = (BindBankInfoEntity) getIntent().getSerializableExtra("bank_info");
        availableAmount = getIntent().getLongExtra("available_amount", 0L);
        // Dividing by 100d gives a double before formatting: 12345 shows as 123.45 and 5 as 0.05,
        // where integer division would drop the fraction.
        if (mCrash != null) mCrash.setText(new DecimalFormat("#0.00").format(availableAmount / 100d));
        UserInfoEntity user = YZBApplication.getUserInfo();
        // Certified only when a user is loaded and the certification value is neither empty nor
        // "0"; with no user the screen shows the uncertified state.
        boolean certified = user != null && !TextUtils.isEmpty(user.getCertification()) && !"0".equals(user.getCertification());
        // Exactly one of the two views is visible at a time.
        if (noCertification != null) noCertification.setVisibility(certified ? View.GONE : View.VISIBLE);
        if (Certification != null) Certification.setVisibility(certified ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rise_cash_btn:
                // Without a card the form opens for a result, because the confirmation screen is
                // given the card.
                if (bankInfo == null) {
                    startActivityForResult(new Intent(this, SaveBlankActivity.class), REQUEST_CODE_BIND_BANK);
                } else {
                    // Passes the raw hundredths, so confirmation works with the same amount shown
                    // here.
                    startActivity(new Intent(this, ConfirmBankActivity.class).putExtra("bank_info", bankInfo)
                            .putExtra("available_amount", availableAmount));
                }
                break;
            case R.id.certifBtn:
                DialogUtils.showCertificationDialog(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request replaces the card; a form closed without
        // binding leaves bankInfo as it was.
        if (requestCode == REQUEST_CODE_BIND_BANK && resultCode == RESULT_OK) {
            bankInfo = (BindBankInfoEntity) data.getSerializableExtra("bank_info");
        }
    }
}
