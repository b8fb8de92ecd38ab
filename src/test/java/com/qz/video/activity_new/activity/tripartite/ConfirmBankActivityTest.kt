package com.qz.video.activity_new.activity.tripartite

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
import stubserver.backend.BackendServer
import stubserver.backend.HomeListRoutes
import stubserver.backend.SocialRoutes

/** C7: withdrawal confirmation: SMS code, submit, unbind the card. */
@RunWith(RobolectricTestRunner::class)
class ConfirmBankActivityTest {
    private lateinit var me: String

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000051", "Earner")
        this.me = me.name
        val auth = UserAuthEntity().apply { type = "phone"; token = "86_13800000051" }
        AppLocalConfig.login(me.name, state.openSession(me),
            UserInfoEntity().apply { name = me.name; nickname = me.nickname; this.auth = arrayListOf(auth) })
    }

    @After
    fun stop() = BackendServer.stop()

    private fun open(): ConfirmBankActivity {
        val card = BindBankInfoEntity().apply { id = 7; openBankName = "Test Bank"; displayBankNo = "**** 1234" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ConfirmBankActivity::class.java)
            .putExtra("bank_info", card).putExtra("available_amount", 12345L)
        return Robolectric.buildActivity(ConfirmBankActivity::class.java, intent).setup().get()
    }

    private fun click(a: ConfirmBankActivity, id: Int) {
        a.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle() // re-arms ButterKnife's click debouncer
    }

    private fun requestCode(a: ConfirmBankActivity): String {
        click(a, R.id.new_time_btn)
        waitUntil { a.findViewById<View>(R.id.toast_content).visibility == View.VISIBLE }
        return BackendServer.state().sms.values.single().code
    }

    @Test
    fun withdrawingWithTheSmsCodeIsAcceptedWithinTheEarnings() {
        val a = open()
        assertEquals(a.getString(R.string.crash_limit_amount) + "123.45", a.findViewById<TextView>(R.id.cash_out_tv).text.toString())
        assertEquals("Test Bank", a.findViewById<TextView>(R.id.blank_name_tv).text.toString())

        val code = requestCode(a)
        assertEquals("86_13800000051", BackendServer.state().requests("smssendnew").single().params["phone"])
        assertEquals(a.getString(R.string.verify_code_send) + "138****0051", a.findViewById<TextView>(R.id.toast_content).text.toString())

        assertFalse(a.findViewById<View>(R.id.comfirm_btn).isEnabled)
        a.findViewById<CheckBox>(R.id.cb_agree_cancel_protocol).isChecked = true
        a.findViewById<EditText>(R.id.verification_et).setText(code)
        val earnings = HomeListRoutes.get().walletRmb
        earnings[me] = 12344L
        click(a, R.id.comfirm_btn)
        val error = a.findViewById<TextView>(R.id.toast_error_tv)
        waitUntil { error.text.toString() == "可提现金额不足" }
        assertTrue(SocialRoutes.current.withdrawals.isEmpty())

        earnings[me] = 20000L
        click(a, R.id.comfirm_btn)
        waitUntil { a.isFinishing }
        assertEquals(SucCashOutActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        val w = SocialRoutes.current.withdrawals.single()
        assertEquals("7", w["bankId"]); assertEquals(12345L, w["amount"])
        assertEquals(7655L, earnings[me])
    }

    @Test
    fun aWrongCodeIsShownAndNothingIsWithdrawn() {
        val a = open() // no code asked for (a second request within 2 s of another test's is dropped)
        a.findViewById<CheckBox>(R.id.cb_agree_cancel_protocol).isChecked = true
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
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { SocialRoutes.current.unboundCards.isNotEmpty() }
        assertEquals("7", BackendServer.state().requests("app/cash/card/unbind").single().params["bankId"])
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(MyProfitNewActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun theWithdrawableTotalLeadsToTheCardConfirmationOrTheCardForm() {
        val card = BindBankInfoEntity().apply { id = 7; openBankName = "Test Bank" }
        val withCard = Intent(ApplicationProvider.getApplicationContext(), MyTotalCashOutActivity::class.java)
            .putExtra("bank_info", card).putExtra("available_amount", 505L)
        val a = Robolectric.buildActivity(MyTotalCashOutActivity::class.java, withCard).setup().get()
        assertEquals("5.05", a.findViewById<TextView>(R.id.crash_tv).text.toString())
        a.findViewById<View>(R.id.rise_cash_btn).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ConfirmBankActivity::class.java.name, next.component!!.className)
        assertEquals(505L, next.getLongExtra("available_amount", 0))

        val noCard = Robolectric.buildActivity(MyTotalCashOutActivity::class.java).setup().get()
        noCard.findViewById<View>(R.id.rise_cash_btn).performClick()
        assertEquals(SaveBlankActivity::class.java.name, shadowOf(noCard).nextStartedActivity.component!!.className)
    }
}
