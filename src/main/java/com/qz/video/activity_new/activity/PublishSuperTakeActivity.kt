/*
 * Sends the trimmed text of one edit field through LotusApi.publishSuperTake and closes with
 * RESULT_OK once the call succeeds. Empty input is refused with a hint toast before any request is
 * made. A failed call leaves the page open and toasts the error message. The pending call is kept
 * in sending and disposed in onDestroy.
 */
package com.qz.video.activity_new.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.lotus.api.LotusApi
import com.qz.video.utils.ToastUtils2
import com.rockingzoo.R
import io.reactivex.disposables.Disposable

/** The super-talk editor, opened from the super-talk list's publish button: the text goes to app/trends/supper/publish. */
class PublishSuperTakeActivity : AppCompatActivity() {
    private var sending: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_super_take)
        findViewById<TextView>(R.id.tv_common_title).setText(R.string.super_take_publish)
        findViewById<View>(R.id.iv_common_back).setOnClickListener { finish() }
        val content = findViewById<EditText>(R.id.et_super_take)
        findViewById<View>(R.id.tv_super_take_send).setOnClickListener {
            val text = content.text.toString().trim()
            // Because of the trim above, whitespace-only input counts as empty.
            if (text.isEmpty()) {
                ToastUtils2.showToast(this, R.string.super_take_hint)
                return@setOnClickListener
            }
            // Each tap starts a new call and stores it in sending, which holds only the most
            // recent one.
            sending = LotusApi.publishSuperTake(text).subscribe({
                ToastUtils2.showToast(this, R.string.super_take_sent)
                // RESULT_OK tells the opener that a post was made before this page closes.
                setResult(RESULT_OK)
                finish()
            }, { e -> ToastUtils2.showToast(this, e.message) })
        }
    }

    override fun onDestroy() {
        sending?.dispose()
        super.onDestroy()
    }
}
