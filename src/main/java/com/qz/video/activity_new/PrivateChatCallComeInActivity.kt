/*
 * Shows an incoming call-back from an anchor with a per-second countdown. onCreate builds the
 * layout in code and starts a timer. Answering, declining and timing out all end in close, which
 * clears the cached call-back under key_param_solo_reverse_call and finishes. onDestroy disposes
 * the timer, so a countdown that would complete later cannot run decline after the screen is gone.
 */
package com.qz.video.activity_new

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.lotus.api.LotusApi
import com.qz.video.activity.version_new.NewLiveWaitingCallActivity
import com.qz.video.bean.solo2.SoloReverseCallEntity
import com.rockingzoo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import lib.video.base.cache.AppCache
import java.util.concurrent.TimeUnit

/**
 * An anchor calls the user back: shows who and the seconds left; "answer" opens the call page with the
 * anchor, "decline" (or the time running out) withdraws the call-back and closes.
 */
class PrivateChatCallComeInActivity : AppCompatActivity() {
    private var timer: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.getSerializableExtra(EXTRA_DATA) as? SoloReverseCallEntity
        // A missing extra, or one without mlInfo, closes the screen at once.
        val anchor = data?.mlInfo ?: return finish()
        val countDown = TextView(this).apply { id = R.id.tv_call_count_down }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { id = R.id.tv_call_come_in; text = getString(R.string.solo_call_come_in, anchor.nickname) })
            addView(countDown)
            addView(TextView(context).apply {
                id = R.id.tv_call_answer; setText(R.string.solo_answer)
                setOnClickListener {
                    close()
                    // close runs first, so the cached call-back is cleared before the waiting
                    // screen opens with the anchor as its "data" extra.
                    startActivity(Intent(this@PrivateChatCallComeInActivity, NewLiveWaitingCallActivity::class.java).putExtra("data", anchor))
                }
            })
            addView(TextView(context).apply { id = R.id.tv_call_decline; setText(R.string.solo_decline); setOnClickListener { decline() } })
        })
        countDown.text = data.countDown.toString()
        // Emits 1 up to countDown, one value per second starting after one second; with countDown
        // 30 the text shows 30, then 29 after a second, down to 0 after 30 seconds, and completion
        // then calls decline; a countDown of 0 completes at once.
        timer = io.reactivex.Observable.intervalRange(1, data.countDown.toLong(), 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ countDown.text = (data.countDown - it).toString() }, {}, { decline() })
    }

    private fun decline() {
        // The request runs on the io scheduler with its result and its errors ignored, and close
        // does not wait for it.
        LotusApi.getSettings().subscribeOn(Schedulers.io()).subscribe({}, {})
        close()
    }

    /** The call is taken care of: forget the cached call-back and close. */
    private fun close() {
        AppCache.from(this).remove(KEY_REVERSE_CALL)
        finish()
    }

    override fun onDestroy() {
        timer?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_DATA = "data"
        private const val KEY_REVERSE_CALL = "key_param_solo_reverse_call"

        @JvmStatic
        fun start(activity: Activity?, data: SoloReverseCallEntity) {
            activity?.startActivity(Intent(activity, PrivateChatCallComeInActivity::class.java).putExtra(EXTRA_DATA, data))
        }
    }
}
