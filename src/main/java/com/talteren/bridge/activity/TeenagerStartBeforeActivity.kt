/*
 * Shows the shared simple page layout titled with the teenager-mode string, with the back icon
 * closing the screen; start() launches it from a given Context.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rockingzoo.R

/** Explains teenager mode before it is switched on. */
class TeenagerStartBeforeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple_page)
        findViewById<TextView>(R.id.tv_common_title).setText(R.string.teenager_mode)
        findViewById<View>(R.id.iv_common_back).setOnClickListener { finish() }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // An explicit intent with no extras or flags.
            context.startActivity(Intent(context, TeenagerStartBeforeActivity::class.java))
        }
    }
}
