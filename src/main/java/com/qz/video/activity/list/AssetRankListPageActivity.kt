/*
 * Shows TabAssetsRankFragment full screen in a container that uses a framework id.
 */
package com.qz.video.activity.list

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.qz.video.fragment.TabAssetsRankFragment

/** The assets rank on its own screen. */
class AssetRankListPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container uses android.R.id.list as its id.
        val container = FrameLayout(this).apply { id = android.R.id.list }
        setContentView(container)
        // The fragment is added only on first creation, since after recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, TabAssetsRankFragment()).commit()
        }
    }
}
