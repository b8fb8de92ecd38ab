/*
 * Robolectric tests of the wallet's coin and diamond pages against the stub backend, logged in as
 * a user holding 120 coins and 35 diamonds. A page is either reached through WalletActivity or
 * added alone to a bare FragmentActivity by show(). Each check polls with the local waitUntil
 * until the backend's answers reach the views. The recharge tests then compare toasts, the stored
 * order and request counts.
 */
package com.qz.video.fragment.version_new

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.qz.video.activity_new.wallet.WalletActivity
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

/** Balances and coin recharge (Alipay stand-in answers unpaid), against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class WalletFragmentsTest {
    /**
     * Set up with 120 coins and 35 diamonds, the values the balance views must show.
     */
    private lateinit var user: BackendState.User

    @Before
    fun start() {
        BackendServer.start()
        user = BackendServer.state().addUser("13800000031", "Payer")
        user.coins = 120
        user.diamonds = 35
        val session = BackendServer.state().openSession(user)
        AppLocalConfig.login(user.name, session, UserInfoEntity().apply { name = user.name; nickname = user.nickname })
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Network answers arrive on other threads, so each round idles the main looper and sleeps 10
     * ms before checking again, failing after 60 s of wall-clock time. A last idle after the
     * condition holds runs UI work posted by that answer.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists when it is returned.
     */
    private fun <F : Fragment> show(fragment: F): F {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun text(f: Fragment, id: Int) = f.requireView().findViewById<TextView>(id).text.toString()

    /** The wallet screen (the mine tab's wallet route) hosts the coin page, then the diamond page. */
    @Test
    fun showsCoinAndDiamondBalancesFromTheBackend() {
        // WalletActivity shows WalletCoinFragment in fl_wallet_page first; tapping
        // tv_wallet_diamond swaps in WalletDiamondFragment.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val coins = wallet.supportFragmentManager.findFragmentById(R.id.fl_wallet_page) as WalletCoinFragment
        waitUntil { text(coins, R.id.cashInEcoin) == "120" }
        wallet.findViewById<TextView>(R.id.tv_wallet_diamond).performClick()
        val diamonds = wallet.supportFragmentManager.findFragmentById(R.id.fl_wallet_page) as WalletDiamondFragment
        // isResumed makes sure the swapped-in fragment is the active one before its text is read.
        waitUntil { diamonds.isResumed && text(diamonds, R.id.tvDiamond) == "35" }
    }

    @Test
    fun alipayRechargeCreatesAnOrderThatStaysUnpaid() {
        val f = show(WalletCoinFragment())
        val grid = f.requireView().findViewById<RecyclerView>(R.id.rvPrice)
        // Wait for all 3 price options and the balance, so the taps below act on loaded data.
        waitUntil { grid.adapter!!.itemCount == 3 && text(f, R.id.cashInEcoin) == "120" }
        // payZfb picks Alipay, then the grid is laid out so the second price (position 1) has a
        // bound row to tap.
        f.requireView().findViewById<TextView>(R.id.payZfb).performClick()
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1000)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        f.requireView().findViewById<TextView>(R.id.tvConfirm).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(f.getString(R.string.msg_pay_failed), ShadowToast.getTextOfLatestToast())
        val order = WalletRoutes.current.orders.values.single()
        // The single order records the user, platform 7, 3000 and "unpaid", exactly as asserted.
        assertEquals(listOf(user.name, 7, 3000L, "unpaid"), listOf(order["user"], order["platform"], order["rmb"], order["status"]))
        // A second asset/info request shows the balance was reloaded after the failed payment, and
        // it must still read 120.
        waitUntil { BackendServer.state().requests("app/user/asset/info").size >= 2 && text(f, R.id.cashInEcoin) == "120" }
        assertEquals("120", text(f, R.id.cashInEcoin))
        assertEquals(120L, user.coins)
    }

    @Test
    fun wechatRechargeWithoutWechatInstalledCreatesNoOrder() {
        val f = show(WalletCoinFragment())
        val grid = f.requireView().findViewById<RecyclerView>(R.id.rvPrice)
        // Confirming without picking Alipay is the WeChat path; it must toast the literal message
        // and send no order request.
        waitUntil { grid.adapter!!.itemCount == 3 }
        f.requireView().findViewById<TextView>(R.id.tvConfirm).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        assertEquals(0, BackendServer.state().requests("app/pay/recharge/order").size)
    }
}
