package com.qz.video.activity_new.activity.tripartite

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rockingzoo.R

/** The bank-card form, opened with the current card ("extra_bank") to change it (the form is not part of this code). */
class SaveBlankActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.cash_out_change_card) })
    }
}
