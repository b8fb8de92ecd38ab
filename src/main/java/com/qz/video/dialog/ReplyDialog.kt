/*
 * Inflates dialog_trend_reply once in init, pinned to the bottom at full width, and wires tv_send
 * to send. send trims the text, posts it through LotusApi.replyTrend on the io scheduler and
 * handles the reply on the main thread. On success the input is cleared, the dialog closes and the
 * listener runs. On failure the text stays and a toast shows the message.
 */
package com.qz.video.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.lotus.api.LotusApi
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.qz.video.mvp.bean.TrendReply
import com.qz.video.utils.ToastUtils2
import com.rockingzoo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Bottom input for replying to a trend: [showReply] opens it for trend tid, answering reply cid
 * (0 = the trend itself) with the given hint; send posts the text and reports success.
 */
open class ReplyDialog(private val activity: Activity) : Dialog(activity) {
    private var tid = 0
    private var cid = 0
    private var onSuccess: (() -> Unit)? = null
    private val input: EditText
    init {
        setContentView(R.layout.dialog_trend_reply)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        input = findViewById(R.id.et_reply)
        findViewById<TextView>(R.id.tv_send).setOnClickListener { send() }
    }

    fun showReply(tid: Int, cid: Int, hint: CharSequence?) {
        this.tid = tid
        this.cid = cid
        // A null hint falls back to the reply string, so a hint from an earlier call never stays.
        input.hint = hint ?: activity.getString(R.string.reply)
        // super.show is called directly, so a subclass that overrides show, as CommentDialog does,
        // still reaches the dialog through this method.
        super.show()
    }

    fun setOnReplySuccessListener(listener: () -> Unit) {
        onSuccess = listener
    }

    private fun send() {
        val text = input.text.toString().trim()
        // Text that is only whitespace counts as empty and sends nothing.
        if (text.isEmpty()) {
            ToastUtils2.showToast(activity, R.string.reply_empty)
            return
        }
        LotusApi.replyTrend(tid, cid, text).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<TrendReply, Any?>() {
                override fun onSuccess(t: TrendReply) {
                    input.setText("")
                    dismiss()
                    onSuccess?.invoke()
                }

                override fun onFail(failResponse: FailResponse<Any?>?) {
                    ToastUtils2.showToast(activity, failResponse?.message)
                }
            })
    }
}
