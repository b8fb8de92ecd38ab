/*
 * Feeds CashInOptionsRvAdapter hand-made option lists, binds single positions to standalone
 * holders and reads back texts, visibilities and the selection. option() gives each entry a
 * productid of "p" plus its rmb value, so a selected entry can be recognised by it. bind() asks
 * the adapter for the position's own view type before creating the holder, which is what lets the
 * custom-amount cell use its own layout.
 */
package com.qz.video.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.rockingzoo.R
import com.talteren.network.bean.pay.CashInOptionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the recharge options: price text, base and bonus coins, the custom-amount cell, selection. */
@RunWith(RobolectricTestRunner::class)
class CashInOptionsRvAdapterTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>().also {
        // The theme is set on the application context once, before any item view is inflated from
        // it.
        it.setTheme(R.style.AppTheme)
    }

    /**
     * platform defaults to 7 and pinned to 0; the first test passes other values to reach the
     * dollar-priced row and the custom-amount cell.
     */
    private fun option(rmb: Long, ecoin: Long, platform: Int = 7, pinned: Int = 0) = CashInOptionEntity().apply {
        this.rmb = rmb; this.ecoin = ecoin; this.platform = platform; this.pinned = pinned; productid = "p$rmb"
    }

    private fun bind(adapter: CashInOptionsRvAdapter, position: Int): View {
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsPriceBaseCoinsAndBonus() {
        val adapter = CashInOptionsRvAdapter(context)
        adapter.setCoinRate(10f)
        // Traced with a coin rate of 10: option(648, 70) shows ¥6.48 (rmb in hundredths), 64 base
        // coins and a bonus of 70 − 64 = 6; platform 17 shows 100 as $1.00 with no bonus line;
        // pinned 4 gives the custom-amount cell.
        adapter.setDataList(listOf(option(648, 70), option(100, 10, platform = 17), option(0, 0, pinned = 4)))

        val alipay = bind(adapter, 0)
        assertEquals("¥6.48", alipay.text(R.id.item_rmb))
        assertEquals("64 coins", alipay.text(R.id.item_ecoin))          // floor(6.48 * 10)
        assertEquals(View.VISIBLE, alipay.findViewById<View>(R.id.item_presented_coin).visibility)
        assertEquals("+6.0 bonus", alipay.text(R.id.item_presented_coin))

        val paypal = bind(adapter, 1)
        assertEquals("\$1.00", paypal.text(R.id.item_rmb))
        assertEquals(View.GONE, paypal.findViewById<View>(R.id.item_presented_coin).visibility)

        val custom = bind(adapter, 2)
        assertEquals(View.VISIBLE, custom.findViewById<View>(R.id.tv_self).visibility)
        assertEquals(View.GONE, custom.findViewById<View>(R.id.ll_default).visibility)
    }

    @Test
    fun newOptionsClearTheSelection() {
        val adapter = CashInOptionsRvAdapter(context)
        adapter.setDataList(listOf(option(600, 60), option(3000, 300)))
        // A fresh list starts with nothing selected.
        assertNull(adapter.selectedItem)
        adapter.setSelectedPosition(1)
        assertEquals("p3000", adapter.selectedItem.productid)
        // Position 5 is past the end of the two-entry list, and selectedItem is null rather than
        // an exception being thrown.
        adapter.setSelectedPosition(5)
        assertNull(adapter.selectedItem)
    }
}
