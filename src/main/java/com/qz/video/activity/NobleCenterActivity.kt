/*
 * Hosts NobleCenterFragment in a bare container and finishes when the fragment publishes a result
 * under the close key.
 */
package com.qz.video.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.qz.video.fragment.NobleCenterFragment

/** The noble centre page: hosts NobleCenterFragment and closes when it asks to. */
class NobleCenterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A generated id gives the fragment transaction a container to add into.
        val root = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(root)
        // The listener is tied to this activity's lifecycle, so a result is delivered only while
        // the activity is started.
        supportFragmentManager.setFragmentResultListener(CLOSE, this) { _, _ -> finish() }
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(root.id, NobleCenterFragment()).commit()
        }
    }

    companion object {
        /**
         * The fragment must publish its result under exactly this key for the page to close.
         */
        private const val CLOSE = "NobleCenterFragment_close"
    }
}
