/*
 * Full-screen host for video recording: it places a RecorderVideoFragment in its fl_record
 * container and draws under a transparent status bar.
 */
package com.dorvilio.video.activity

import android.app.Activity
import android.content.Intent
import com.talteren.bridge.activity.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.dorvilio.video.fragment.RecorderVideoFragment
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.video.R
import com.obtavo.video.databinding.SvRecordActivityBinding

class ShortVideoRecordActivity : BaseActivity<BaseViewModel, SvRecordActivityBinding>() {

    companion object {

        fun  start(activity: Activity){
            activity.startActivity(Intent(activity, ShortVideoRecordActivity::class.java))
        }

    }
    override fun addRecorderFragment() {
        val fragment = RecorderVideoFragment()
        // commit() runs asynchronously, so the recorder fragment appears in fl_record only once
        // the transaction executes.
        supportFragmentManager.beginTransaction().add(R.id.fl_record, fragment).commit()
    }

    override fun initImmersionBar() {
        // Dark status bar icons over a transparent bar, and fitsSystemWindows(false) lets the
        // content extend beneath it.
        ImmersionBar.with(this).statusBarDarkFont(true)
            .statusBarColor(R.color.transparent)
            .fitsSystemWindows(false)
            .init()
    }

}
