/*
 * Collects a bank name and card number, sends them to the cash repository and returns the card the
 * server answers with to the caller. The request runs on the IO scheduler and delivers on the main
 * thread, where the result is set and the screen finishes. The pending request is held so
 * onDestroy can dispose of it.
 */
package com.qz.video.activity_new.activity.tripartite

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.sdk.network.response.FailResponse
import com.qz.video.utils.ToastUtils2
import com.rockingzoo.R
import com.talteren.network.bean.BindBankInfoEntity
import com.talteren.network.repository.remote.CashRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The bank-card form, opened with the current card ("extra_bank") to change it, or without one to bind a
 * card: the bound card comes back under "bank_info" (RESULT_OK).
 */
class SaveBlankActivity : AppCompatActivity() {
    /**
     * The bind request last started from the save button, disposed in onDestroy.
     */
    private var saving: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_blank)
        // Null when opened to bind a first card; it picks the title and whether the bank name is
        // prefilled.
        val current = intent.getSerializableExtra("extra_bank") as BindBankInfoEntity?
        findViewById<TextView>(R.id.tv_common_title).setText(if (current == null) R.string.cash_bind_card else R.string.cash_out_change_card)
        findViewById<android.view.View>(R.id.iv_common_back).setOnClickListener { finish() }
        val bankName = findViewById<EditText>(R.id.et_bank_name)
        val bankNo = findViewById<EditText>(R.id.et_bank_no)
        // Only the bank name is prefilled; the number field starts empty and must be typed again.
        current?.openBankName?.let { bankName.setText(it) }
        findViewById<TextView>(R.id.btn_save_bank).setOnClickListener {
            val name = bankName.text.toString().trim()
            val no = bankNo.text.toString().trim()
            // Both fields are trimmed first, so whitespace-only input counts as empty and no
            // request is sent.
            if (name.isEmpty() || no.isEmpty()) {
                ToastUtils2.showToast(this, R.string.cash_card_incomplete)
                return@setOnClickListener
            }
            // On failure the message comes from FailResponse when it can be parsed from the error,
            // else from the exception itself.
            saving = CashRepository.bindCard(name, no).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ card ->
                    setResult(RESULT_OK, Intent().putExtra("bank_info", card))
                    finish()
                }, { e -> ToastUtils2.showToast(this, FailResponse.from<Any>(e)?.message ?: e.message) })
        }
    }

    override fun onDestroy() {
        // After disposal a late answer no longer calls setResult or finish on the destroyed
        // screen.
        saving?.dispose()
        super.onDestroy()
    }
}
