/*
 * Checks the recharge screen against the stub backend with a logged-in user holding 50 coins. One
 * test selects an option and is refused until the agreement box is ticked. It then submits an
 * Alipay order, which ends in a failure toast and stays unpaid, and opens the pay record showing
 * that order. The other test turns on the PayPal switch in the app config, pays from the PayPal
 * tab, gets a cancel toast, and again finds one unpaid order. In both, the shown balance stays at
 * 50.
 */
package com.qz.video.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qz.video.activity_new.activity.PayRecordActivity
import com.qz.video.app.YZBApplication
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.WalletRoutes

/** The recharge screen: options from the backend, the agreement rule, Alipay and PayPal orders that stay unpaid, and the record. */
@RunWith(RobolectricTestRunner::class)
class CashInActivityExTest {
    private lateinit var user: BackendState.User

    @Before
    fun start() {
        BackendServer.start()
        user = BackendServer.state().addUser("13800000071", "Payer")
        // The shown balance must read 50 before and after each failed payment.
        user.coins = 50
        AppLocalConfig.login(user.name, BackendServer.state().openSession(user), UserInfoEntity().apply { name = user.name })
    }

    @After
    fun stop() = BackendServer.stop()

    /**
     * Polls the condition for up to 60 seconds, running the main looper and sleeping 10 ms between
     * checks. A condition that is already true returns without idling; a timeout throws
     * IllegalStateException.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun alipayRechargeNeedsTheAgreementAndStaysUnpaid() {
        val activity = Robolectric.buildActivity(CashInActivityEx::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_cash_in_options_list)
        waitUntil { grid.adapter!!.itemCount == 3 && activity.findViewById<TextView>(R.id.cash_in_left_ecoin).text.toString() == "50" }
        // Laying the grid out at 1080x1000 binds its rows, so findViewHolderForAdapterPosition no
        // longer returns null for them.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1000)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // Without the agreement ticked, submitting only shows the tip toast and creates no order.
        activity.findViewById<View>(R.id.btn_cash_submit).performClick()
        assertEquals(activity.getString(R.string.recharge_pro_tips), ShadowToast.getTextOfLatestToast())
        assertEquals(0, WalletRoutes.current.orders.size)

        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.ctv_recharge_pro).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btn_cash_submit).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.msg_pay_failed) }
        val order = WalletRoutes.current.orders.values.single()
        // Option 1 gives an order of 3000 as a Long, platform 7 and status "unpaid".
        assertEquals(listOf(7, 3000L, "unpaid"), listOf(order["platform"], order["rmb"], order["status"]))
        assertEquals("50", activity.findViewById<TextView>(R.id.cash_in_left_ecoin).text.toString())

        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.tv_cash_in_record).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PayRecordActivity::class.java.name, next.component!!.className)
        val records = Robolectric.buildActivity(PayRecordActivity::class.java, next).setup().get()
        // The record screen's first content child is a ListView; its single row is the order just
        // created.
        val list = records.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.widget.ListView
        waitUntil { list.adapter?.count == 1 }
    }

    @Test
    fun paypalTabShowsItsOptionsAndItsOrderStaysUnpaid() {
        // "key_pay_pal" set to "on" shows the PayPal way; finally removes it so other tests see
        // the default.
        YZBApplication.getConfig().putString("key_pay_pal", "on")
        try {
            val activity = Robolectric.buildActivity(CashInActivityEx::class.java).setup().get()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_paypal_way).visibility)
            val grid = activity.findViewById<RecyclerView>(R.id.rv_cash_in_options_list)
            // The PayPal tab is clicked on every poll until the grid holds three options, so the
            // test does not depend on when the options load relative to the click.
            waitUntil {
                activity.findViewById<View>(R.id.ctv_paypal_pay).performClick()
                grid.adapter!!.itemCount == 3
            }
            shadowOf(Looper.getMainLooper()).idle()
            grid.measure(0, 0); grid.layout(0, 0, 1080, 1000)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            activity.findViewById<View>(R.id.ctv_recharge_pro).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<View>(R.id.btn_cash_submit).performClick()

            waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.common_pay_cancel) }
            val order = WalletRoutes.current.orders.values.single()
            // Option 0 on the PayPal tab gives an order of 600, platform 17 and status "unpaid".
            assertEquals(listOf(17, 600L, "unpaid"), listOf(order["platform"], order["rmb"], order["status"]))
            assertEquals("50", activity.findViewById<TextView>(R.id.cash_in_left_ecoin).text.toString())
        } finally {
            YZBApplication.getConfig().remove("key_pay_pal")
        }
    }
}
