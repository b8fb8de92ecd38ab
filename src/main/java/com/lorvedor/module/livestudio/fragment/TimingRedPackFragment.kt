/*
 * Builds the red-packet form in code (description, coins field, shares field, send button) and
 * posts it to the server for room vid. The kind is held in type: each show method sets it and the
 * description, and publish sends whichever kind was set last. Sending checks the inputs, then
 * disables the button while the request runs. The button is enabled again only on failure, so
 * after a successful send it stays off.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivatix.common.util.RxUtil
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.sdk.network.response.FailResponse
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The red-packet form of room [vid]: coins and number of shares, for the kind chosen with
 * showTimeRedPack (1), showTimeLimitRedPack (2) or showRedPackRain (3). Sending takes the coins from
 * the user (app/live/redpack/publish), the room is told, and [onPublished] runs.
 */
class TimingRedPackFragment(private val vid: String = "", private val onPublished: () -> Unit = {}) : Fragment() {
    // Private session API with the single publish endpoint; the four form fields are added to the
    // shared parameters that makeBasicParams returns.
    private object Api : BaseSessionApi<Api.Service>() {
        interface Service {
            @FormUrlEncoded @POST("app/live/redpack/publish")
            fun publish(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
        }

        override fun getServiceClass() = Service::class.java
        fun publish(vid: String, type: Int, coins: Long, count: Int) =
            getApi().publish(makeBasicParams().apply { put("vid", vid); put("type", type); put("coins", coins); put("count", count) })
    }

    // Starts at 1, the timed kind, until a show method changes it.
    private var type = 1
    private var desc: TextView? = null
    private var request: Disposable? = null
    // Readable from outside but set only in onCreateView; reading it before the view exists
    // throws.
    lateinit var coinsInput: EditText
        private set
    lateinit var countInput: EditText
        private set
    lateinit var sendButton: Button
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        coinsInput = EditText(ctx).apply { setHint(LiveStringRes.red_pack_coins_hint); inputType = InputType.TYPE_CLASS_NUMBER }
        countInput = EditText(ctx).apply { setHint(LiveStringRes.red_pack_count_hint); inputType = InputType.TYPE_CLASS_NUMBER }
        sendButton = Button(ctx).apply { setText(LiveStringRes.red_pack_send); setOnClickListener { publish() } }
        desc = TextView(ctx)
        // Applies the stored type, so a kind chosen before the view existed still gets its
        // description once desc is created.
        showType(type)
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(desc); addView(coinsInput); addView(countInput); addView(sendButton)
        }
    }

    fun showTimeRedPack() = showType(1)

    fun showTimeLimitRedPack() = showType(2)

    fun showRedPackRain() = showType(3)

    private fun showType(type: Int) {
        this.type = type
        // Any value other than 2 or 3 gets the timed description.
        desc?.setText(when (type) {
            2 -> LiveStringRes.red_pack_desc_time_limit
            3 -> LiveStringRes.red_pack_desc_rain
            else -> LiveStringRes.red_pack_desc_timed
        })
    }

    private fun publish() {
        // Empty or non-numeric text becomes 0, which the check below rejects.
        val coins = coinsInput.text.toString().toLongOrNull() ?: 0L
        val count = countInput.text.toString().toIntOrNull() ?: 0
        // Every share needs at least one coin: 100 coins in 3 shares passes, while 2 coins in 3
        // shares, or any number of coins in 0 shares, is refused.
        if (count < 1 || coins < count) {
            ToastUtil.show(context, LiveStringRes.red_pack_invalid)
            return
        }
        // Blocks a second tap from sending again while the request is in flight.
        sendButton.isEnabled = false
        request = RxUtil.applySchedulers(Api.publish(vid, type, coins, count)).subscribe({
            ToastUtil.show(context, LiveStringRes.red_pack_sent)
            onPublished()
        }, { e ->
            sendButton.isEnabled = true
            // Prefers the server's message parsed from the error, else the exception's own
            // message.
            ToastUtil.show(context, FailResponse.from<Any>(e)?.message ?: e.message)
        })
    }

    override fun onDestroyView() {
        // Disposed before the view goes, so no toast or onPublished runs after that.
        request?.dispose()
        super.onDestroyView()
    }
}
