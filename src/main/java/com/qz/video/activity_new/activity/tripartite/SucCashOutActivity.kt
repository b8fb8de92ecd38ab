package com.qz.video.activity_new.activity.tripartite

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rockingzoo.R

/** Shown after a withdrawal was accepted. */
class SucCashOutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.cash_out_done) })
    }
}
