/*
 * Shows one kind of payment record as plain text rows in a ListView built in code. onCreate takes
 * the record type from the intent and posts it as form fields to app/pay/record/list through the
 * gateway's Retrofit service. On the main thread it then either fills the list or toasts the
 * error. The subscription is kept in request so onDestroy can dispose it.
 */
package com.qz.video.activity_new.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talteren.bridge.pay.WalletApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The user's payment records of one kind (extra_activity_type, e.g. "cash_in_record"): amount, coins and state of each. */
class PayRecordActivity : AppCompatActivity() {
    class Record {
        var orderId: String? = null
        /**
         * Amount in cents: onCreate divides by 100.0 for display, so 1250 shows as ¥12.5.
         */
        var rmb: Long = 0
        var ecoin: Long = 0
        var status: String? = null
    }

    private interface Api {
        @FormUrlEncoded
        @POST("app/pay/record/list")
        fun records(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<List<Record>>
    }

    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        setContentView(list)
        // Without the extra, the list shows cash_in_record.
        val type = intent.getStringExtra("extra_activity_type") ?: "cash_in_record"
        // WalletApi.params builds the form map from the type pair. The call runs on the io
        // scheduler and its result is delivered on the main thread, where the adapter and the
        // toast touch views.
        request = NetworkFacade.getGatewayService().create(Api::class.java).records(WalletApi.params("type" to type))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ records ->
                list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
                    records.map { "¥${it.rmb / 100.0}  ${it.ecoin}  ${it.status ?: ""}" })
            }, { error ->
                Toast.makeText(this, error.message ?: "Failed to load records", Toast.LENGTH_SHORT).show()
            })
    }

    override fun onDestroy() {
        // Disposing stops a late result from setting an adapter on the list of a destroyed
        // activity.
        request?.dispose()
        super.onDestroy()
    }
}
