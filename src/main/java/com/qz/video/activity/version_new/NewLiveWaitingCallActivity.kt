package com.qz.video.activity.version_new

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.solo.SoloRepository
import com.lorvedor.sdk.network.response.FailResponse
import com.rockingzoo.R
import com.talteren.network.bean.SoloEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Waiting for the anchor to answer: places the call (extras "data" = the anchor's SoloEntity,
 * "acceptTicket" "1"/"0") and shows that it rings; a refused call toasts the reason and closes.
 */
class NewLiveWaitingCallActivity : AppCompatActivity() {
    private var call: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entity = intent.getSerializableExtra("data") as? SoloEntity ?: return finish()
        val status = TextView(this).apply { id = R.id.tv_video_chat_status }
        setContentView(status)
        status.text = getString(R.string.solo_calling, entity.nickname)
        val params = mapOf("name" to (entity.name ?: ""), "acceptTicket" to (intent.getStringExtra("acceptTicket") ?: "0"))
        call = SoloRepository.requestUserCall(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status.text = getString(R.string.solo_waiting_answer, entity.nickname) }, {
                ToastUtil.show(this, FailResponse.from<Any>(it)?.message ?: getString(R.string.msg_network_bad_check_retry))
                finish()
            })
    }

    override fun onDestroy() {
        call?.dispose()
        super.onDestroy()
    }
}
