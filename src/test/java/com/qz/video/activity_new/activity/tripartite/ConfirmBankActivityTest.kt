/*
 * Covers the withdrawal path from earnings to a bank card against the stub backend. Each test logs
 * in a user whose phone auth is "86_13800000051". Amounts are integer cents throughout, so 12345
 * shows as "123.45". The confirmation screen gets its card and available amount from intent
 * extras, needs an SMS code and the agreement checkbox, and the backend checks the submission
 * against the balance in HomeListRoutes.walletRmb. Other tests follow the intents from the profit
 * screen through the cash account, card form and withdrawable-total screen.
 */
package com.qz.video.activity_new.activity.tripartite

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorvilio.cycle.waitUntil
import com.qz.video.activity_new.activity.profit.MyProfitNewActivity
import com.qz.video.activity_new.wallet.MyCashAccountActivity
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.BindBankInfoEntity
import com.talteren.network.response.UserAuthEntity
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.CashRoutes
import stubserver.backend.HomeListRoutes
import stubserver.backend.SocialRoutes

/** Withdrawal confirmation: SMS code, submit, unbind the card. */
@RunWith(RobolectricTestRunner::class)
class ConfirmBankActivityTest {
    /**
     * The whole backend user is kept, so both its name and nickname are at hand.
     */
    private lateinit var me: BackendState.User

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        me = state.addUser("13800000051", "Earner")
        val auth = UserAuthEntity().apply { type = "phone"; token = "86_13800000051" }
        // The phone auth here is what the SMS request later sends as its phone.
        AppLocalConfig.login(me.name, state.openSession(me),
            UserInfoEntity().apply { name = me.name; nickname = me.nickname; this.auth = arrayListOf(auth) })
    }

    @After
    fun stop() = BackendServer.stop()

    private fun open(): ConfirmBankActivity {
        // Card id 7 is what the withdrawal and unbind requests must carry as bankId "7".
        val card = BindBankInfoEntity().apply { id = 7; openBankName = "Test Bank"; displayBankNo = "**** 1234" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ConfirmBankActivity::class.java)
            .putExtra("bank_info", card).putExtra("available_amount", 12345L)
        return Robolectric.buildActivity(ConfirmBankActivity::class.java, intent).setup().get()
    }

    private fun click(a: ConfirmBankActivity, id: Int) {
        a.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle() // re-arms ButterKnife's click debouncer
    }

    /**
     * Asks for a code, waits for the sent notice, then reads the code; single() needs exactly one
     * code stored in this test's backend.
     */
    private fun requestCode(a: ConfirmBankActivity): String {
        click(a, R.id.new_time_btn)
        waitUntil { a.findViewById<View>(R.id.toast_content).visibility == View.VISIBLE }
        return BackendServer.state().sms.values.single().code
    }

    @Test
    fun withdrawingWithTheSmsCodeIsAcceptedWithinTheEarnings() {
        val a = open()
        // 12345 cents is shown as "123.45" after the limit label.
        assertEquals(a.getString(R.string.crash_limit_amount) + "123.45", a.findViewById<TextView>(R.id.cash_out_tv).text.toString())
        assertEquals("Test Bank", a.findViewById<TextView>(R.id.blank_name_tv).text.toString())

        val code = requestCode(a)
        assertEquals("86_13800000051", BackendServer.state().requests("smssendnew").single().params["phone"])
        // The notice masks the middle four digits, so 86_13800000051 shows as 138****0051.
        assertEquals(a.getString(R.string.verify_code_send) + "138****0051", a.findViewById<TextView>(R.id.toast_content).text.toString())

        // Confirm is disabled before the checkbox is ticked and a code entered.
        assertFalse(a.findViewById<View>(R.id.comfirm_btn).isEnabled)
        a.findViewById<CheckBox>(R.id.cb_agree_cancel_protocol).isChecked = true
        a.findViewById<EditText>(R.id.verification_et).setText(code)
        val earnings = HomeListRoutes.get().walletRmb
        // A balance of 12344 is one cent short of the 12345 asked for, so the backend refuses and
        // records no withdrawal.
        earnings[me.name] = 12344L
        click(a, R.id.comfirm_btn)
        val error = a.findViewById<TextView>(R.id.toast_error_tv)
        waitUntil { error.text.toString() == "可提现金额不足" }
        assertTrue(SocialRoutes.current.withdrawals.isEmpty())

        // 20000 covers the request, leaving 20000 - 12345 = 7655 afterwards.
        earnings[me.name] = 20000L
        click(a, R.id.comfirm_btn)
        waitUntil { a.isFinishing }
        val done = shadowOf(a).nextStartedActivity
        assertEquals(SucCashOutActivity::class.java.name, done.component!!.className)
        val w = SocialRoutes.current.withdrawals.single()
        // bankId is sent as the card id in string form, and the amount stays in cents.
        assertEquals("7", w["bankId"]); assertEquals(12345L, w["amount"])
        assertEquals(7655L, earnings[me.name])
        val success = Robolectric.buildActivity(SucCashOutActivity::class.java, done).setup().get()
        // The success screen formats the 12345 carried on as "123.45".
        assertEquals(success.getString(R.string.cash_out_amount, "123.45"), success.findViewById<TextView>(R.id.tv_cash_out_amount).text.toString())
        assertEquals(success.getString(R.string.cash_out_to_card, "Test Bank", "**** 1234"),
            success.findViewById<TextView>(R.id.tv_cash_out_card).text.toString())
    }

    @Test
    fun aWrongCodeIsShownAndNothingIsWithdrawn() {
        val a = open() // no code asked for (a second request within 2 s of another test's is dropped)
        a.findViewById<CheckBox>(R.id.cb_agree_cancel_protocol).isChecked = true
        // A wrong code: the error text appears in toast_error_tv, and the screen neither finishes
        // nor withdraws.
        a.findViewById<EditText>(R.id.verification_et).setText("000000x")
        click(a, R.id.comfirm_btn)
        val error = a.findViewById<TextView>(R.id.toast_error_tv)
        waitUntil { error.text.toString() == "验证码错误" }
        assertFalse(a.isFinishing)
        assertTrue(SocialRoutes.current.withdrawals.isEmpty())
    }

    @Test
    fun unbindingTheCardAsksFirstThenReturnsToProfit() {
        val a = open()
        a.findViewById<View>(R.id.tv_unbound_bank_card).performClick()
        // The unbind tap first shows an AlertDialog; the request is only sent after its positive
        // button is pressed.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { SocialRoutes.current.unboundCards.isNotEmpty() }
        assertEquals("7", BackendServer.state().requests("app/cash/card/unbind").single().params["bankId"])
        // The profit screen is started only after the unbind completes, so the test peeks until an
        // intent exists.
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(MyProfitNewActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    /** Mine tab's earnings: the cash account binds a card through the card form, then withdrawing carries card and cash on. */
    @Test
    fun earningsLeadThroughTheCardFormToTheWithdrawableTotal() {
        // 2000 cents must show as "¥20.00".
        HomeListRoutes.get().walletRmb[me.name] = 2000L
        val profit = Robolectric.buildActivity(MyProfitNewActivity::class.java).setup().get()
        waitUntil { profit.findViewById<TextView>(R.id.tv_cash_amount).text.toString() == "¥20.00" }
        assertEquals(profit.getString(R.string.cash_no_card), profit.findViewById<TextView>(R.id.tv_cash_card).text.toString())
        profit.findViewById<View>(R.id.btn_cash_card).performClick()
        val accountIntent = shadowOf(profit).nextStartedActivity
        assertEquals(MyCashAccountActivity::class.java.name, accountIntent.component!!.className)

        // The controller is kept so the account screen can be paused and resumed after the form.
        val accountController = Robolectric.buildActivity(MyCashAccountActivity::class.java, accountIntent).setup()
        val account = accountController.get()
        val cardButton = account.findViewById<TextView>(R.id.btn_cash_card)
        waitUntil { cardButton.text.toString() == account.getString(R.string.cash_bind_card) }
        cardButton.performClick()
        val formIntent = shadowOf(account).nextStartedActivity
        assertEquals(SaveBlankActivity::class.java.name, formIntent.component!!.className)
        val form = Robolectric.buildActivity(SaveBlankActivity::class.java, formIntent).setup().get()
        form.findViewById<EditText>(R.id.et_bank_name).setText("Test Bank")
        form.findViewById<EditText>(R.id.et_bank_no).setText("6222020200001234")
        form.findViewById<View>(R.id.btn_save_bank).performClick()
        waitUntil { form.isFinishing }
        // The form hands the saved card back as a result extra, with only the last four digits
        // shown.
        val card = shadowOf(form).resultIntent.getSerializableExtra("bank_info") as BindBankInfoEntity
        assertEquals("**** 1234", card.displayBankNo)
        // The backend keeps the full number under the user's name.
        assertEquals("6222020200001234", CashRoutes.get().cards[me.name]!!["bankNo"])

        // Pausing and resuming makes the account screen load again, now with the bound card.
        accountController.pause().resume()
        waitUntil { account.findViewById<TextView>(R.id.tv_cash_card).text.toString() == "Test Bank **** 1234" }
        account.findViewById<View>(R.id.btn_cash_withdraw).performClick()
        val total = shadowOf(account).nextStartedActivity
        assertEquals(MyTotalCashOutActivity::class.java.name, total.component!!.className)
        // The withdrawable total receives the whole 2000 balance and the new card.
        assertEquals(2000L, total.getLongExtra("available_amount", 0))
        assertEquals(card.id, (total.getSerializableExtra("bank_info") as BindBankInfoEntity).id)
    }

    @Test
    fun aCardNumberTheBackendRefusesKeepsTheForm() {
        val form = Robolectric.buildActivity(SaveBlankActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.et_bank_name).setText("Test Bank")
        // "12" is refused by the backend, so the form stays open and no card is stored.
        form.findViewById<EditText>(R.id.et_bank_no).setText("12")
        form.findViewById<View>(R.id.btn_save_bank).performClick()
        // the toast gives the backend's reason
        waitUntil { ShadowToast.getTextOfLatestToast() == "invalid card number" }
        assertFalse(form.isFinishing)
        assertTrue(CashRoutes.get().cards.isEmpty())
    }

    @Test
    fun theWithdrawableTotalLeadsToTheCardConfirmationOrTheCardForm() {
        val card = BindBankInfoEntity().apply { id = 7; openBankName = "Test Bank" }
        val withCard = Intent(ApplicationProvider.getApplicationContext(), MyTotalCashOutActivity::class.java)
            .putExtra("bank_info", card).putExtra("available_amount", 505L)
        val a = Robolectric.buildActivity(MyTotalCashOutActivity::class.java, withCard).setup().get()
        // 505 cents shows as "5.05".
        assertEquals("5.05", a.findViewById<TextView>(R.id.crash_tv).text.toString())
        a.findViewById<View>(R.id.rise_cash_btn).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ConfirmBankActivity::class.java.name, next.component!!.className)
        assertEquals(505L, next.getLongExtra("available_amount", 0))

        // Without a card extra, the same button opens the card form instead of the confirmation.
        val noCard = Robolectric.buildActivity(MyTotalCashOutActivity::class.java).setup().get()
        noCard.findViewById<View>(R.id.rise_cash_btn).performClick()
        val form = shadowOf(noCard).nextStartedActivity
        assertEquals(SaveBlankActivity::class.java.name, form.component!!.className)
        // the card bound in the form is the one the next tap withdraws to
        shadowOf(noCard).receiveResult(form, Activity.RESULT_OK, Intent().putExtra("bank_info", card))
        // Idling delivers the result before the next tap reads the card.
        shadowOf(Looper.getMainLooper()).idle()
        noCard.findViewById<View>(R.id.rise_cash_btn).performClick()
        assertEquals(card.id, (shadowOf(noCard).nextStartedActivity.getSerializableExtra("bank_info") as BindBankInfoEntity).id)
    }
}
