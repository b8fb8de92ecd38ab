/*
 * Receipt screen after a withdrawal: formats the amount and the card into string resources, and
 * both the back and done buttons simply finish it.
 */
package com.qz.video.activity_new.activity.tripartite

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rockingzoo.R
import com.talteren.network.bean.BindBankInfoEntity
import java.text.DecimalFormat

/** Shown after a withdrawal was accepted: the amount ("available_amount", hundredths) and the card ("bank_info"). */
class SucCashOutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suc_cash_out)
        findViewById<TextView>(R.id.tv_common_title).setText(R.string.cash_out_rise)
        findViewById<View>(R.id.iv_common_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_cash_out_done).setOnClickListener { finish() }
        // A missing extra gives 0, shown as 0.00; 250 shows as 2.50.
        val amount = intent.getLongExtra("available_amount", 0L)
        findViewById<TextView>(R.id.tv_cash_out_amount).text =
            getString(R.string.cash_out_amount, DecimalFormat("#0.00").format(amount / 100.0))
        // With no card the line stays blank; a missing bank name or number becomes an empty string
        // in the text.
        val card = intent.getSerializableExtra("bank_info") as BindBankInfoEntity?
        findViewById<TextView>(R.id.tv_cash_out_card).text =
            if (card == null) "" else getString(R.string.cash_out_to_card, card.openBankName ?: "", card.displayBankNo ?: "")
    }
}
