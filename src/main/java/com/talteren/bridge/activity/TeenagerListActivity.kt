package com.talteren.bridge.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.rockingzoo.R

/**
 * The restricted home shown while teenager mode is on: what the mode allows (the selected replays, the home's
 * quality list) under its explanation.
 */
class TeenagerListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple_page)
        findViewById<TextView>(R.id.tv_common_title).setText(R.string.teenager_mode)
        findViewById<View>(R.id.iv_common_back).setOnClickListener { finish() }
        val text = findViewById<TextView>(R.id.screens_page_text)
        text.setText(R.string.home_teenager_offer)
        val pages = FrameLayout(this).apply { id = R.id.teenager_pages }
        (text.parent as ViewGroup).addView(pages, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        if (savedInstanceState == null) {
            // the list lives in the app module; it is made by name so this module stays apart from it
            val list = try {
                supportFragmentManager.fragmentFactory.instantiate(classLoader, QUALITY_LIST)
            } catch (e: Fragment.InstantiationException) {
                return
            }
            supportFragmentManager.beginTransaction().add(R.id.teenager_pages, list).commit()
        }
    }

    companion object {
        private const val QUALITY_LIST = "com.qz.video.fragment.version_new.PlayBackQualityVideoListFragment"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TeenagerListActivity::class.java))
        }
    }
}
