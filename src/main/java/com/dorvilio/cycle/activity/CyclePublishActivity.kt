package com.dorvilio.cycle.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorvilio.cycle.dialog.CycleConfirmDialog
import com.dorvilio.cycle.fragment.CyclePublishFragment
import com.luck.picture.lib.entity.LocalMedia
import com.obtavo.cycle.R
import com.talteren.network.bean.cycle.CycleEntity

/**
 * Publish screen: a video tab ("1") and an image tab ("2"), each a [CyclePublishFragment]; the
 * title bar's publish button submits the shown form. An optional "topic" extra preselects the topic;
 * optional "videoPath" and "duration" (s) extras hand a recorded clip to the video tab.
 */
class CyclePublishActivity : AppCompatActivity() {
    private val fragments = LinkedHashMap<String, CyclePublishFragment>()
    private var current = "1"
    private lateinit var submit: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cycle_publish)
        val topic = intent.getSerializableExtra("topic") as CycleEntity?
        submit = findViewById(R.id.cycle_publish_submit)
        submit.setOnClickListener { fragments[current]?.submitPublish() }
        findViewById<TextView>(R.id.cycle_publish_tab_video).setOnClickListener { showTab("1") }
        findViewById<TextView>(R.id.cycle_publish_tab_image).setOnClickListener { showTab("2") }
        findViewById<android.view.View>(R.id.cycle_publish_back).setOnClickListener { onBackPressed() }
        val transaction = supportFragmentManager.beginTransaction()
        for (type in listOf("1", "2")) {
            val restored = supportFragmentManager.findFragmentByTag(type) as CyclePublishFragment?
            val fragment = restored ?: CyclePublishFragment.create(type, topic)
            fragments[type] = fragment
            if (restored != null) {
                if (!restored.isHidden) current = type
                continue
            }
            transaction.add(R.id.cycle_publish_container, fragment, type)
            if (type != current) transaction.hide(fragment)
        }
        transaction.commitNow()
        updateTabs()
        // A clip handed on by the recorder (VideoNavigator.startPublishVideoActivity) is the video tab's pick.
        intent.getStringExtra("videoPath")?.let { path ->
            fragments["1"]!!.handleMediaResult(listOf(LocalMedia().apply {
                this.path = path
                mimeType = "video/mp4"
                duration = intent.getIntExtra("duration", 0) * 1000L
            }))
        }
    }

    private fun showTab(type: String) {
        if (type == current) return
        supportFragmentManager.beginTransaction().hide(fragments[current]!!).show(fragments[type]!!).commitNow()
        current = type
        setPublishEnabled(false)
        updateTabs()
    }

    private fun updateTabs() {
        findViewById<TextView>(R.id.cycle_publish_tab_video).isSelected = current == "1"
        findViewById<TextView>(R.id.cycle_publish_tab_image).isSelected = current == "2"
    }

    /** Called by the shown form when it becomes (in)complete. */
    fun setPublishEnabled(enabled: Boolean) {
        submit.isEnabled = enabled
    }

    /** Leaving with something typed or uploaded asks first. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (fragments.values.any { it.isAdded && it.hasUnsavedContent() }) {
            CycleConfirmDialog(getString(R.string.cycle_publish_leave)) { finish() }.showDialog()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }
}
